/*
 * Type 9 banner whose image can carry a floating hint with a title and a description. Binding
 * always loads the banner image. It hides the whole hint when both texts are empty, and otherwise
 * shows the hint and passes each text to bindText. The link is the url of the last bound item.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.obmevo.navigation.R;

/**
 * Banner component with a floating hint
 */
public class Component09 extends BaseComponentView {

    public TXImageView bannerView;
    private View hintView;
    public TextView titleView;
    public TextView descriptionView;

    public Component09(Context context, int displayMode) {
        super(context, displayMode);
    }

    public Component09(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutResource(int displayMode) {
        return R.layout.component_09;
    }

    @Override
    protected final void initContent() {
        bannerView = (TXImageView) findViewById(R.id.iv_banner);
        hintView = findViewById(R.id.floating_hint);
        titleView = (TextView) findViewById(R.id.tv_description_title);
        descriptionView = (TextView) findViewById(R.id.tv_description);
    }

    @Override
    public final void onBindData(JceStruct data) {
        BaseComponent component = (BaseComponent) data;
        bannerView.setImage(component.iconUrl, 0,
                TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);

        // The hint shows if either text is present; a name "A" with an empty description still
        // makes it visible.
        if (TextUtils.isEmpty(component.name)
                && TextUtils.isEmpty(component.description)) {
            // GONE removes the hint entirely, so an item with no texts shows just the banner.
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            // Each field goes through bindText separately, so one empty text does not hide the
            // other.
            bindText(titleView, component.name);
            bindText(descriptionView, component.description);
        }
    }

    @Override
    protected final String getLink(JceStruct data) {
        // Uses the stored data field rather than the argument.
        return ((BaseComponent) this.data).url;
    }

    @Override
    public final int getCardType() {
        return 9;
    }
}
