/*
 * TextView that paints a small red circle over its top-right corner when this is switched on.
 * initRedDot creates the paint, and showRedDot sets the flag and asks for a redraw.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text link that can draw a small red dot at its top-right corner.
 */
public class RedDotTextView extends TextView {
    private Paint dotPaint;
    private boolean showDot;

    public RedDotTextView(Context context) {
        super(context);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void initRedDot() {
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(0xFFE53935);
    }

    public final void showRedDot(boolean show) {
        showDot = show;
        // invalidate makes onDraw run again, so the dot appears or disappears at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until initRedDot has been called the paint is null, and no dot is drawn even when
        // showDot is true.
        if (showDot && dotPaint != null) {
            // The radius is 3 dp. At density 2 it is 6 px, and the centre sits 6 px in from the
            // right and top edges, so the circle touches both.
            float r = 3 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - r, r, r, dotPaint);
        }
    }
}
