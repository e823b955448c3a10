/*
 * Click handler for a Component07 action button. It opens the component's extra URL through
 * LinkHandler and reports the click under the card key, with properties built by the component.
 */
package com.tencent.navigation.component;

import android.text.TextUtils;
import android.view.View;

import com.obmevo.navigation.listener.TrackingClickListener;
import com.tencent.navigation.link.LinkHandler;

import java.util.Properties;

/**
 * Download button of a banner component: opens the component's extra url.
 */
final class ActionClickListener extends TrackingClickListener {
    private final Component07 owner;

    ActionClickListener(Component07 owner) {
        this.owner = owner;
    }

    @Override
    public void handleClick(View view) {
        String url = owner.getExtraUrl();
        // A null or empty extra URL opens nothing.
        if (!TextUtils.isEmpty(url)) {
            LinkHandler.open(owner.getContext(), url);
        }
    }

    @Override
    public String getEventName(View view) {
        // A card key of "news" gives the event name "news_action_click".
        return owner.cardKey + "_action_click";
    }

    @Override
    public Properties getEventProperties(View view) {
        return owner.buildReportProps();
    }
}
