/*
 * Tracking click handler for any BaseComponentView. A tap calls the view's openLink, and the event
 * is named from its card key, with properties built by the view.
 */
package com.tencent.navigation.component;

import android.view.View;

import com.obmevo.navigation.listener.TrackingClickListener;

import java.util.Properties;

/**
 * A tap on a component: reports "<card key>_click" and opens the component's link.
 */
final class ComponentClickListener extends TrackingClickListener {
    private final BaseComponentView owner;

    ComponentClickListener(BaseComponentView owner) {
        this.owner = owner;
    }

    @Override
    public void handleClick(View view) {
        owner.openLink();
    }

    @Override
    public String getEventName(View view) {
        // A card key of "abc" gives the event "abc_click".
        return owner.cardKey + "_click";
    }

    @Override
    public Properties getEventProperties(View view) {
        return owner.buildReportProps();
    }
}
