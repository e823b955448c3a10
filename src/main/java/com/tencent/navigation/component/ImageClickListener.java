package com.tencent.navigation.component;

import android.view.View;

import com.obmevo.navigation.listener.TrackingClickListener;

import java.util.Properties;

/**
 * Banner of a banner component: opens the component's link.
 */
final class ImageClickListener extends TrackingClickListener {
    private final Component07 owner;

    ImageClickListener(Component07 owner) {
        this.owner = owner;
    }

    @Override
    public void handleClick(View view) {
        owner.openLink();
    }

    @Override
    public String getEventName(View view) {
        return owner.cardKey + "_click";
    }

    @Override
    public Properties getEventProperties(View view) {
        return owner.buildReportProps();
    }
}
