/*
 * Type 8 banner with a description and a shopping view. initContent caches the three views.
 * Binding fills only the banner image and the description. The link is the url of the last bound
 * item.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.obmevo.navigation.R;

/**
 * Banner component with a description and a shopping button.
 */
public class Component08 extends BaseComponentView {

	public TXImageView bannerView;
	public TextView descriptionView;
	private TextView shoppingView;

	public Component08(Context context, int displayMode) {
		super(context, displayMode);
	}

	public Component08(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getLayoutResource(int displayMode) {
		return R.layout.component_08;
	}

	@Override
	protected final void initContent() {
		bannerView = (TXImageView) findViewById(R.id.iv_banner);
		descriptionView = (TextView) findViewById(R.id.tv_description);
		// Found at inflation; nothing in this class attaches a listener or sets its text.
		shoppingView = (TextView) findViewById(R.id.btn_shopping);
	}

	@Override
	public final void onBindData(JceStruct data) {
		BaseComponent component = (BaseComponent) data;
		bannerView.setImage(component.iconUrl, 0,
				TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);
		descriptionView.setText(component.description);
	}

	@Override
	protected final String getLink(JceStruct data) {
		// Reads the stored data field, so it reflects the most recent onBindData.
		return ((BaseComponent) this.data).url;
	}

	@Override
	public final int getCardType() {
		// A distinct type number is what sets this component apart from the other banner types.
		return 8;
	}
}
