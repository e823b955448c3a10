/*
 * Type 7 banner with a description and a download view. Binding loads the banner image and
 * description text. setupClick sends download clicks to an ActionClickListener and banner clicks
 * to a ComponentClickListener, both built with this component. getExtraUrl exposes the bound
 * item's extra url for other callers.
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
 * Banner component with a description and a download button.
 */
public class Component07 extends BaseComponentView {

	public TXImageView bannerView;
	public TextView descriptionView;
	private TextView downloadView;

	public Component07(Context context, int displayMode) {
		super(context, displayMode);
	}

	public Component07(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getLayoutResource(int displayMode) {
		return R.layout.component_07;
	}

	@Override
	protected final void initContent() {
		bannerView = (TXImageView) findViewById(R.id.iv_banner);
		descriptionView = (TextView) findViewById(R.id.tv_description);
		// Stored as a TextView, so the layout's btn_download can be any TextView subclass,
		// including a Button.
		downloadView = (TextView) findViewById(R.id.btn_download);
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
		// Casts the argument rather than the stored field, so the data must be a BaseComponent.
		return ((BaseComponent) data).url;
	}

	@Override
	public final int getCardType() {
		return 7;
	}

	@Override
	protected final void setupClick() {
		downloadView.setOnClickListener(new ActionClickListener(this));
		bannerView.setOnClickListener(new ComponentClickListener(this));
	}

	/**
	 * Returns the extra url of the bound component, or null if none is bound.
	 */
	public final String getExtraUrl() {
		String result = null;
		// instanceof is false for null, so the result is also null before any bind and when the
		// data is another JceStruct type.
		if (data instanceof BaseComponent) {
			result = ((BaseComponent) data).extraUrl;
		}

		return result;
	}

}
