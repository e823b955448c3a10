/*
 * One entry in a category list, made of a name, an icon and a selection indicator inflated from a
 * layout. select shows the indicator and switches the name to a larger, black style. deselect
 * hides the indicator and restores the text size captured at inflation, with the dark color. The
 * caller must call one of the two to move an entry between states.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevo.navigation.R;

public class CategoryItemView extends FrameLayout implements View.OnClickListener {

    public LinearLayout contentLayout;
    public TextView nameView;
    public View indicatorView;
    public ImageView iconView;
    public RelativeLayout nameLayout;


    private float defaultTextSize;

    public CategoryItemView(Context context) {
        super(context);
        initViews();
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.website_category_item_view, this);
        contentLayout = (LinearLayout) findViewById(R.id.vg_content);
        nameView = (TextView) findViewById(R.id.tv_name);
        indicatorView = findViewById(R.id.v_indicate);
        iconView = (ImageView) findViewById(R.id.icon);
        nameLayout = (RelativeLayout) findViewById(R.id.category_name_layout);

        // getTextSize returns pixels, so deselect must restore it with COMPLEX_UNIT_PX to get back
        // exactly the inflated size.
        defaultTextSize = nameView.getTextSize();
    }

    @Override
    public void onClick(View view) {
        // Every id falls to the empty default branch, so a click changes nothing here.
        switch (view.getId()) {
            default: {
                break;
            }
        }
    }

    public final void select() {
        indicatorView.setVisibility(VISIBLE);
        // getDimensionPixelSize already yields pixels, hence the PX unit instead of sp.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.text_size_one));
        nameView.setTextColor(Color.BLACK);
    }

    public final void deselect() {
        // INVISIBLE keeps the indicator's space, so the layout does not shift when selection moves
        // between entries.
        indicatorView.setVisibility(INVISIBLE);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        nameView.setTextColor(getResources().getColor(R.color.text_color_dark));
    }
}
