/*
 * A TextView that can draw a small dot drawable at its top-right corner, over the text.
 * initEndTagDrawable must be called before the tag is made visible, because onDraw uses the
 * drawable whenever showEndTag is true.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obmevo.navigation.R;

public class EndTagTextView extends TextView {

    private Drawable endTagDrawable;
    private boolean showEndTag = false;

    public EndTagTextView(Context context) {
        super(context);
    }

    public EndTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void initEndTagDrawable() {
        endTagDrawable = getResources().getDrawable(R.drawable.ic_dot_new);
        int width = endTagDrawable.getIntrinsicWidth();
        int height = endTagDrawable.getIntrinsicHeight();
        // The bounds stay at the origin; onDraw moves the canvas rather than the bounds.
        endTagDrawable.setBounds(0, 0, width, height);
    }

    public final void setEndTagVisible(boolean visible) {
        showEndTag = visible;
        // Triggers a redraw so the change appears without waiting for other updates.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showEndTag) {
            int width = endTagDrawable.getIntrinsicWidth();
            int height = endTagDrawable.getIntrinsicHeight();
            // The save/restore pair keeps the translation from affecting anything drawn after the
            // tag.
            canvas.save();
            // Shifts right by the view width minus the dot width. A 200 px view with a 12 px dot
            // draws the dot from x = 188 at the top edge.
            canvas.translate(getWidth() - width, 0);
            endTagDrawable.draw(canvas);
            canvas.restore();
        }
    }
}
