/*
 * An empty view whose only job is spacing: its minimum height comes from the card list's
 * empty-header dimension.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.view.View;

import com.obmevo.navigation.R;

public class EdgeMarginView extends View {

    public EdgeMarginView(Context context) {
        super(context);
        setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.card_list_empty_header_height));
    }
}
