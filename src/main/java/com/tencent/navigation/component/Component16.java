/*
 * Shows a video item's picture, title and description, all taken from the VideoComponent's
 * baseData, and links to baseData.url. The image placeholder is shown once, when initContent finds
 * the views. Each bind then sets the image and both texts and passes each text view to
 * updateVisibility. baseData is dereferenced without a check in both binding and getLink.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.navigation.protocol.jce.VideoComponent;
import com.obmevo.navigation.R;

public class Component16 extends BaseComponentView {
	public TXImageView imageView;
	public TextView titleText;
	public TextView descriptionText;

	public Component16(Context context, int displayMode) {
		super(context, displayMode);
	}

	public Component16(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onBindData(JceStruct obj) {
		final VideoComponent baseComponent = (VideoComponent) obj;
		imageView.setImage(baseComponent.baseData.iconUrl, 0,
				TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);
		titleText.setText(baseComponent.baseData.name);
		descriptionText.setText(baseComponent.baseData.description);
		// These run after setText, so they see the newly bound title and description rather than
		// the previous item's text.
		updateVisibility(titleText);
		updateVisibility(descriptionText);
	}

	@Override
	protected final int getLayoutResource(int displayMode) {
		return R.layout.component_16;
	}

	@Override
	protected final String getLink(JceStruct obj) {
		return ((VideoComponent) obj).baseData.url;
	}

	@Override
	protected final void initContent() {
		imageView = (TXImageView) findViewById(R.id.iv_pic);
		titleText = (TextView) findViewById(R.id.tv_title);
		descriptionText = (TextView) findViewById(R.id.tv_description);
		imageView.showPlaceholder();
	}

	@Override
	public final int getCardType() {
		return 16;
	}
}
