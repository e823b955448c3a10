/*
 * Base click listener: on each click it records the view id, reports a tracking event built from
 * the subclass's name and properties, then runs the subclass's handleClick, in that order.
 */
package com.obmevo.navigation.listener;

import android.view.View;

import com.tencent.stat.f;

import java.util.Properties;

public abstract class TrackingClickListener implements View.OnClickListener {

    protected int lastViewId = 0;

    @Override
    public void onClick(View view) {
        lastViewId = view.getId();
        reportClick(view);
        handleClick(view);
    }

    public final void reportClick(View view) {
        // Only -100 suppresses reporting; the default of -1 reports every click, so a subclass
        // opts out by overriding getReportType.
        if(getReportType() != -100) {
            f.a(view.getContext(), getEventName(view), getEventProperties(view));
        }
    }

    protected int getReportType() {
        return -1;
    }

    public abstract void handleClick(View view);

    public abstract String getEventName(View view);

    public abstract Properties getEventProperties(View view);

}
