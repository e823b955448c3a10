/*
 * Tracking click handler for the detail part of a Component06. It opens the detail URL of an
 * AppComponent, and takes its event name and properties from Component06, as DownloadClickListener
 * does.
 */
package com.tencent.navigation.component;

import android.view.View;

import com.obmevo.navigation.listener.TrackingClickListener;
import com.tencent.navigation.link.LinkHandler;
import com.tencent.navigation.protocol.jce.AppComponent;

import java.util.Properties;

/**
 * Icon of an app component: opens the app's detail page.
 */
final class DetailClickListener extends TrackingClickListener {
    private final Component06 owner;

    DetailClickListener(Component06 owner) {
        this.owner = owner;
    }

    @Override
    public void handleClick(View view) {
        // For any other data type, including null data, the tap opens nothing.
        if (owner.data instanceof AppComponent) {
            LinkHandler.open(owner.getContext(), ((AppComponent) owner.data).detailUrl);
        }
    }

    @Override
    public String getEventName(View view) {
        // The name is built from both the owner and the clicked view, so one naming rule serves
        // several views.
        return Component06.getClickEventName(owner, view);
    }

    @Override
    public Properties getEventProperties(View view) {
        return owner.buildReportProps();
    }
}
