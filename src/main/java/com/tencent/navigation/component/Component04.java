/*
 * Type 4 banner with an optional name label. The display mode chooses between a normal and a small
 * layout; CombineView passes mode 1 for rows with several components. Binding loads the banner
 * image and shows the label only when the name is not empty.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.obmevo.navigation.R;

/**
 * Banner component with a name label.
 */
public class Component04 extends BaseComponentView {

    public TXImageView bannerView;
    public TextView nameView;

    public Component04(Context context, int displayMode) {
        super(context, displayMode);
    }

    public Component04(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutResource(int displayMode) {
        // Mode 1 selects the small layout; 0 and any other value use the full one.
        return 1 == displayMode ? R.layout.component_04_small
                : R.layout.component_04;
    }

    @Override
    protected final void initContent() {
        bannerView = (TXImageView) findViewById(R.id.iv_banner);
        nameView = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    public final void onBindData(JceStruct data) {
        BaseComponent component = (BaseComponent) data;

        bannerView.setImage(component.iconUrl, 0,
                TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);
        // INVISIBLE rather than GONE keeps the label's space, so banners with and without names
        // keep the same height side by side.
        if (isEmptyString(component.name)) {
            nameView.setVisibility(View.INVISIBLE);
        } else {
            nameView.setText(component.name);
            nameView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final String getLink(JceStruct data) {
        // The link comes from the stored data field, not the argument.
        return ((BaseComponent) this.data).url;
    }

    @Override
    public final int getCardType() {
        return 4;
    }
}
