/*
 * Renders a banner image with a name and a description for a BaseComponent, and changes how the
 * banner loads and how a tap opens when the owning card's type is 13. initContent captures the
 * views and the layout's starting text sizes before any bind, so onBindData can restore those
 * sizes on a reused view. For a type 13 card inside a FadeCardListActivity the banner loads from
 * url instead of iconUrl. openLink sends type 13 cards to an image viewer URI together with the
 * share bundle, and every other card type defers to the base openLink.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.mid.api.MidService;
import com.tencent.navigation.activity.FadeCardListActivity;
import com.tencent.navigation.link.LinkHandler;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.obmevo.navigation.R;

public class Component11 extends BaseComponentView {
	public TextView nameText;
	public TextView descriptionText;
	public TXImageView bannerImage;
	/**
	 * Both sizes are read from the inflated layout in initContent, and onBindData sets
	 * descriptionText back to one of them on every bind.
	 */
	private float defaultNameSize;
	private float defaultDescriptionSize;

	public Component11(Context context, int displayMode) {
		super(context, displayMode);
	}

	public Component11(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onBindData(JceStruct obj) {
		final BaseComponent baseComponent = (BaseComponent) obj;
		final boolean isCartoon = this.cardModel.getCardType() == 13;
		// An empty iconUrl hides the banner, even on type 13 cards whose image would otherwise
		// come from url.
		if (isEmptyString(baseComponent.iconUrl)) {
			bannerImage.setVisibility(View.GONE);
		} else {
			if (isCartoon && getContext() instanceof FadeCardListActivity)
				bannerImage.setImage(baseComponent.url, 0,
						TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);
			else
				bannerImage.setImage(baseComponent.iconUrl, 0,
						TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);
			bannerImage.setVisibility(View.VISIBLE);
		}

		// With no name but a description, the description takes the name's default size. Otherwise
		// it gets its own default back, so a recycled view does not keep the swapped size.
		if (isEmptyString(baseComponent.name) && !isEmptyString(baseComponent.description)) {
			descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultNameSize);
		} else {
			descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultDescriptionSize);
		}

		bindText(nameText, baseComponent.name);
		bindText(descriptionText, baseComponent.description);
	}

	@Override
	protected final int getLayoutResource(int displayMode) {
		return R.layout.component_11;
	}

	@Override
	protected final String getLink(JceStruct obj) {
		return getComponentUrl();
	}

	@Override
	protected final void initContent() {
		nameText = (TextView) findViewById(R.id.tv_name);
		descriptionText = (TextView) findViewById(R.id.tv_description);
		bannerImage = (TXImageView) findViewById(R.id.iv_banner);
		bannerImage.enableWidthAutoSize();
		defaultNameSize = nameText.getTextSize();
		defaultDescriptionSize = descriptionText.getTextSize();
	}

	private String getComponentUrl() {
		final BaseComponent baseComponent = (BaseComponent) data;
		return baseComponent.url;
	}

	@Override
	public final int getCardType() {
		return 11;
	}

	@Override
	protected final void openLink() {
		final int cardItemType = this.cardModel.getCardType();
		if (cardItemType != 13) {
			super.openLink();
		} else {
			Bundle bundle = buildShareBundle();
			bundle.putInt("CardId", cardModel.getCardId());
			// The mid query parameter is appended first. Uri.encode then percent-encodes the whole
			// URL, so its own ? and & stay inside the imageurl value of the tnavi link instead of
			// splitting it.
			String url = Uri.parse(getComponentUrl()).buildUpon()
					.appendQueryParameter("mid", MidService.getMid(getContext())).build()
					.toString();
			LinkHandler.openUri(
					getContext(),
					Uri.parse("tnavi://cartoon_img_viewer?imageurl=" + Uri.encode(url)
							+ "&destSaveDirName=Download"), bundle);

		}
	}
}
