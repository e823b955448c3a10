/*
 * Type 2 banner that shows a single network image sized to the available width. Its click link is
 * the url of the last bound item.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.obmevo.navigation.R;

/**
 * Banner component.
 */
public class Component02 extends BaseComponentView {

	public TXImageView bannerView;

	public Component02(Context context, int displayMode) {
		super(context, displayMode);
	}

	public Component02(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getLayoutResource(int displayMode) {
		return R.layout.component_02;
	}

	@Override
	protected final void initContent() {
		bannerView = (TXImageView) findViewById(R.id.iv_banner);
		// Width auto-sizing is enabled once, at inflation, before any image is set.
		bannerView.enableWidthAutoSize();
	}

	@Override
	public final void onBindData(JceStruct data) {
		// Unlike Component01 there is no null check here, so the bound data must be non-null.
		BaseComponent component = (BaseComponent) data;
		// Passing 0 means no default drawable is supplied.
		bannerView.setImage(component.iconUrl, 0,
				TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);
	}

	@Override
	protected final String getLink(JceStruct data) {
		return ((BaseComponent) this.data).url;
	}

	@Override
	public final int getCardType() {
		return 2;
	}
}
