/*
 * Clips everything the parent image view draws to a rounded rectangle that spans the view's full
 * bounds.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class ClipImageView extends TXImageView {

    public ClipImageView(Context context) {
        super(context);
    }

    public ClipImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = new Path();
        // The radius is 30 px on both axes, and the path is rebuilt on each draw so a size change
        // is picked up.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), 30, 30,
                Path.Direction.CW);
        canvas.clipPath(path);
        super.draw(canvas);
    }

}
