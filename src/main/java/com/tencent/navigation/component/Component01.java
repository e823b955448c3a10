/*
 * Component of type 1 that shows a network icon with a name under a shared base class. initContent
 * caches the two views, and onBindData fills them. The name is removed from the layout when empty,
 * and the icon falls back to a default drawable. getLink takes the url from the stored bound data.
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

public class Component01 extends BaseComponentView {

    public TextView nameView;
    public TXImageView iconView;
    private int defaultIcon = R.drawable.ic_icon_default;

    public Component01(Context context, int displayMode) {
        super(context, displayMode);
    }

    public Component01(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutResource(int displayMode) {
        return R.layout.component_01;
    }

    @Override
    protected final void initContent() {
        iconView = (TXImageView) findViewById(R.id.iv_square);
        nameView = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    public final void onBindData(JceStruct data) {
        BaseComponent component = (BaseComponent) data;
        // Null data leaves both views as they were.
        if (null != component) {
            nameView.setText(component.name);
            // GONE instead of INVISIBLE, so an empty name frees its space in the layout.
            nameView.setVisibility(TextUtils.isEmpty(component.name) ? View.GONE
                    : View.VISIBLE);
            iconView.setImage(component.iconUrl, defaultIcon,
                    TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        }
    }

    @Override
    protected final String getLink(JceStruct data) {
        // Reads the stored data field rather than the argument, so it reflects the last bound
        // item.
        return ((BaseComponent) this.data).url;
    }

    @Override
    public final int getCardType() {
        // CombineView compares card types; only type 3 gets special row handling there.
        return 1;
    }
}
