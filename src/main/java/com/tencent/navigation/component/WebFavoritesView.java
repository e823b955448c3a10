package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.navigation.model.ComponentItem;

import java.util.List;

/**
 * The favourite sites of the home header as website tiles, five to a row; a tap opens the site.
 */
public class WebFavoritesView extends LinearLayout {
    private static final int COLUMNS = 5;

    public WebFavoritesView(Context context) {
        this(context, null);
    }

    public WebFavoritesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the items; a non-null remove listener shows each tile's remove button, tagged with its item. */
    public final void setFavorites(List items, View.OnClickListener removeListener) {
        // All tiles are rebuilt on each call.
        removeAllViews();
        LinearLayout row = null;
        // A null list leaves the view empty.
        for (int i = 0; items != null && i < items.size(); i++) {
            // A new row every 5 items: 7 items give rows of 5 and 2. The weightSum of 5 keeps the
            // last 2 tiles at one fifth width each.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Mode 1 is the compact layout.
            ComponentWebsite tile = new ComponentWebsite(getContext(), 1);
            tile.bindItem((ComponentItem) items.get(i), null);
            if (removeListener != null) {
                tile.setRemoveListener(removeListener);
                View remove = tile.findViewById(com.obmevo.navigation.R.id.iv_remove);
                // Tagged with its item so the remove listener knows which site to drop.
                remove.setTag(items.get(i));
                remove.setVisibility(VISIBLE);
            }
            row.addView(tile, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
