/*
 * Displays a banner image, a name and a description for a BaseComponent. initContent looks up the
 * three views once, onBindData copies iconUrl, name and description into them on each bind, and
 * getLink returns the bound component's url. No field is checked for emptiness, so empty values go
 * straight to the views.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.obmevo.navigation.R;

public class Component12 extends BaseComponentView {
	public TXImageView bannerImage;
	public TextView nameText;
	public TextView descriptionText;

	public Component12(Context context, int displayMode) {
		super(context, displayMode);
	}

	public Component12(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onBindData(JceStruct obj) {
		final BaseComponent baseComponent = (BaseComponent) obj;
		bannerImage.setImage(baseComponent.iconUrl, 0,
				TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);
		nameText.setText(baseComponent.name);
		descriptionText.setText(baseComponent.description);
	}

	@Override
	protected final int getLayoutResource(int displayMode) {
		return R.layout.component_12;
	}

	@Override
	protected final String getLink(JceStruct obj) {
		// This reads the bound data field, not the argument, so the link always belongs to the
		// last bound component.
		final BaseComponent baseComponent = (BaseComponent) data;
		return baseComponent.url;
	}

	@Override
	protected final void initContent() {
		bannerImage = (TXImageView) findViewById(R.id.iv_banner);
		nameText = (TextView) findViewById(R.id.tv_name);
		descriptionText = (TextView) findViewById(R.id.tv_description);
	}

	@Override
	public final int getCardType() {
		return 12;
	}
}
