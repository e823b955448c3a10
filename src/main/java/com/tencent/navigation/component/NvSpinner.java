/*
 * A Spinner that keeps its child views' enabled state in step with its own. setEnabled pushes the
 * new state to the current children, and onLayout applies it again after every layout pass, so
 * children added during layout match as well.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Spinner;

public class NvSpinner extends Spinner {

    public NvSpinner(Context context) {
        super(context);
    }

    public NvSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setChildrenEnabled(enabled);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children can be added or replaced during layout, so the current state is applied to them
        // here too.
        setChildrenEnabled(isEnabled());
    }

    private void setChildrenEnabled(boolean isEnabled) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            view.setEnabled(isEnabled);
        }
    }
}
