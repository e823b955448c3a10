/*
 * Row of dot indicators. Call setIndicatorCount first, optionally createDrawables for coloured
 * oval dots that replace the resource images, then buildIndicators to add the views and mark the
 * row ready. setCurrentIndex may be called earlier; until ready it only records the index, and
 * buildIndicators applies it at the end.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obmevo.navigation.R;

public class PageIndicatorView extends LinearLayout {

    private final int selectedRes = R.drawable.indicator_showing;
    private final int unselectedRes = R.drawable.indicator_other;
    private final int noneRes = -1;

    private int indicatorCount = 0;
    private int currentIndex = 0;

    private ImageView[] indicators;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the count and arranges the row centred and horizontal; buildIndicators and
     * setCurrentIndex read the count later.
     */
    public final void setIndicatorCount(int count) {
        indicatorCount = count;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Once ready, index must lie between 0 and count minus 1, or indicators[index] throws.
     */
    public final void setCurrentIndex(int index) {
        currentIndex = index;

        if (ready) {
            ImageView view;

            int count = this.indicatorCount;

            for (int i = 0; i < count; i++) {
                // Every other dot gets the unselected look, then the chosen one the selected look.
                // With count 3 and index 1, dots 0 and 2 are unselected.
                if (i != index) {
                    view = indicators[i];
                    if (unselectedDrawable != null) {
                        view.setImageDrawable(unselectedDrawable);
                    } else {
                        view.setImageResource(unselectedRes);
                    }
                }
            }

            view = indicators[index];
            if (selectedDrawable != null) {
                view.setImageDrawable(selectedDrawable);
            } else {
                view.setImageResource(selectedRes);
            }
        }
    }

    /**
     * Children go spacer, dot, spacer, and so on, so a count of 3 adds seven children: four
     * spacers and three dots.
     */
    public final void buildIndicators() {
        int count = indicatorCount;
        indicators = new ImageView[count];
        // All dots share this one wrap-content params object.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        addView(createSpacer());
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setLayoutParams(params);
            indicators[i] = imageView;
            addView(imageView);
            addView(createSpacer());
        }
        // ready must be set before the call below, or setCurrentIndex would only store the index
        // and leave the dots blank.
        ready = true;
        setCurrentIndex(currentIndex);
    }

    private View createSpacer() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ImageView spacer = new ImageView(getContext());
        spacer.setImageResource(R.drawable.indicator_spacing);
        spacer.setLayoutParams(params);
        return spacer;
    }

    private GradientDrawable selectedDrawable;
    private GradientDrawable unselectedDrawable;
    private boolean ready = false;

    /**
     * Once created, these drawables take priority over the resource images in setCurrentIndex. If
     * this runs after buildIndicators, the dots change only on the next setCurrentIndex.
     */
    public final void createDrawables() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFF871113);
        drawable.setShape(GradientDrawable.OVAL);
        int size = getResources().getDimensionPixelOffset(R.dimen.indicator_diameter_showing);
        drawable.setSize(size, size);
        selectedDrawable = drawable;

        drawable = new GradientDrawable();
        drawable.setColor(0xFF311178);
        drawable.setShape(GradientDrawable.OVAL);
        size = getResources().getDimensionPixelOffset(R.dimen.indicator_diameter_other);
        drawable.setSize(size, size);
        unselectedDrawable = drawable;
    }
}
