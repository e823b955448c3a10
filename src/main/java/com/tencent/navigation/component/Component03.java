/*
 * Type 3 text link that shows the item's name in a RedDotTextView. The red dot is lit only for
 * items whose order is 1. CombineView treats a row whose last component is type 3 as a full row
 * and adds no spacer after it.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.obmevo.navigation.R;

/**
 * Text link component.
 */
public class Component03 extends BaseComponentView {

    public RedDotTextView linkView;

    public Component03(Context context, int displayMode) {
        super(context, displayMode);
    }

    public Component03(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutResource(int displayMode) {
        return R.layout.component_03;
    }

    @Override
    protected final void initContent() {
        linkView = (RedDotTextView) findViewById(R.id.tv_link);
        // Prepares the dot before any showRedDot call in onBindData.
        linkView.initRedDot();
    }

    @Override
    public final void onBindData(JceStruct data) {
        BaseComponent component = (BaseComponent) data;
        // Only order 1 lights the dot; 0, 2 or any other value hides it.
        boolean dotLight = component.order == 1;
        linkView.showRedDot(dotLight);
        linkView.setText(component.name);
    }

    @Override
    protected final String getLink(JceStruct data) {
        return ((BaseComponent) this.data).url;
    }

    @Override
    public final int getCardType() {
        return 3;
    }
}
