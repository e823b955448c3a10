/*
 * Shows a square icon and a name for a BaseComponent and opens the component's url on tap. The
 * background is chosen on each bind from isRecommended.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.obmevo.navigation.R;

public class Component15 extends BaseComponentView {
	public TXImageView squareImage;
	public TextView nameText;

	public Component15(Context context, int displayMode) {
		super(context, displayMode);
	}

	public Component15(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onBindData(JceStruct obj) {
		final BaseComponent baseComponent = (BaseComponent) obj;
		// ic_icon_default is passed as the default image resource for the icon request.
		squareImage.setImage(baseComponent.iconUrl, R.drawable.ic_icon_default,
				TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
		nameText.setText(baseComponent.name);
		// Only non-recommended items get the boxed background; a reused view drops it when rebound
		// as recommended.
		if( !isRecommended() ) {
			setBackgroundResource(R.drawable.bg_box_line);
		} else {
			setBackgroundResource(0);
		}
	}

	@Override
	protected final int getLayoutResource(int displayMode) {
		return R.layout.component_15;
	}

	@Override
	protected final String getLink(JceStruct obj) {
		// This reads the argument directly, not the bound data field.
		return ((BaseComponent) obj).url;
	}

	@Override
	protected final void initContent() {
		squareImage = (TXImageView) findViewById(R.id.iv_square);
		nameText = (TextView) findViewById(R.id.tv_name);
	}

	@Override
	public final int getCardType() {
		return 15;
	}
}
