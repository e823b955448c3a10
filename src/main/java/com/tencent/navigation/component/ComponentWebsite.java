/*
 * A website shortcut tile with an icon and a name, using the small or full layout depending on
 * display mode. bindItem copies a ComponentItem into a new BaseComponent and rebinds only when
 * url, iconUrl or name differ from the bound data. onBindData loads the network icon, or, when
 * there is no icon URL, shows defaultIconRes and hides the name. The remove view is looked up only
 * when a remove listener is first set.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.navigation.model.CardContext;
import com.tencent.navigation.model.ComponentItem;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.obmevo.navigation.R;

public class ComponentWebsite extends BaseComponentView {
	public TXImageView iconImage;
	public TextView nameText;
	private View backgroundView;
	/**
	 * Used when the bound item has no icon URL. A value of 0 or below leaves the icon view as it
	 * was.
	 */
	private int defaultIconRes = R.drawable.ic_icon_default;
	private View removeView;

	public ComponentWebsite(Context context) {
		super(context, 0);
	}

	public ComponentWebsite(Context context, int displayMode) {
		super(context, displayMode);
	}

	public ComponentWebsite(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onBindData(JceStruct obj) {
		final BaseComponent baseComponent = (BaseComponent) obj;
		if (baseComponent != null) {
			nameText.setText(baseComponent.name);
			// The name is hidden exactly when there is no icon URL, so a tile showing the default
			// icon has no label.
			nameText.setVisibility(TextUtils.isEmpty(baseComponent.iconUrl) ? View.GONE
					: View.VISIBLE);
			if (TextUtils.isEmpty(baseComponent.iconUrl)) {
				if (defaultIconRes > 0) {
					iconImage.setImageResource(defaultIconRes);
				}
			} else {
				iconImage.setImage(baseComponent.iconUrl, R.drawable.ic_icon_default,
						TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
			}
		}
	}

	@Override
	protected final int getLayoutResource(int displayMode) {
		// Mode 1 selects the small layout. Every other value, including 0 from the single-argument
		// constructor, selects the full one.
		return 1 == displayMode ? R.layout.component_website_small
				: R.layout.component_website;
	}

	@Override
	protected final String getLink(JceStruct obj) {
		// This reads the bound data field, not the argument.
		return ((BaseComponent) data).url;
	}

	@Override
	protected final void initContent() {
		iconImage = (TXImageView) findViewById(R.id.iv_square);
		nameText = (TextView) findViewById(R.id.tv_name);
		backgroundView = findViewById(R.id.vg_bg);
	}

	// Rebinds only when the item differs from the currently shown data.
	public final void bindItem(ComponentItem item, CardContext cardContext) {
		// A null data field always leads to a bind. After that, a change in id alone does not
		// rebind, because only url, iconUrl and name are compared.
		if (data == null || !((BaseComponent) data).url.equals(item.getUrl())
				|| !((BaseComponent) data).iconUrl.equals(item.getIconUrl())
				|| !((BaseComponent) data).name.equals(item.getName())) {
			BaseComponent component = new BaseComponent();
			component.iconUrl = item.getIconUrl();
			component.name = item.getName();
			component.url = item.getUrl();
			component.id = item.getId();
			bindData(component, cardContext);
		}
	}

	@Override
	public final int getCardType() {
		// -1 lies outside the positive type numbers that the numbered component cards report.
		return -1;
	}

	public final void setDefaultIconRes(int defaultIconRes) {
		this.defaultIconRes = defaultIconRes;
	}

	public final void setRemoveListener(OnClickListener listener) {
		// The view is looked up once and cached, so later calls only replace its listener.
		if (null == removeView) {
			removeView = findViewById(R.id.iv_remove);
		}
		removeView.setOnClickListener(listener);
	}
}
