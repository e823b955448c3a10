/*
 * Tracking click handler for the download part of a Component06. It opens the owner's link through
 * openLink and reports through the same Component06 naming helper as DetailClickListener.
 */
package com.tencent.navigation.component;

import android.view.View;

import com.obmevo.navigation.listener.TrackingClickListener;

import java.util.Properties;

/**
 * Download button of an app component: opens the app's download link.
 */
final class DownloadClickListener extends TrackingClickListener {
    private final Component06 owner;

    DownloadClickListener(Component06 owner) {
        this.owner = owner;
    }

    @Override
    public void handleClick(View view) {
        // Unlike DetailClickListener, there is no type check here; the owner's openLink decides
        // what to open.
        owner.openLink();
    }

    @Override
    public String getEventName(View view) {
        return Component06.getClickEventName(owner, view);
    }

    @Override
    public Properties getEventProperties(View view) {
        return owner.buildReportProps();
    }
}
