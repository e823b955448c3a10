/*
 * Shows one text link for a BaseComponent card item. initContent finds the TextView, onBindData
 * writes the component's description into it, and getLink supplies the component's url. The layout
 * resource is the same for every display mode, and the card reports type 3.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.obmevo.navigation.R;

public class Component10 extends BaseComponentView {
	public TextView linkText;

	public Component10(Context context, int displayMode) {
		super(context, displayMode);
	}

	public Component10(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onBindData(JceStruct obj) {
		final BaseComponent baseComponent = (BaseComponent) obj;
		linkText.setText(baseComponent.description);
	}

	@Override
	protected final int getLayoutResource(int displayMode) {
		return R.layout.component_10;
	}

	@Override
	protected final String getLink(JceStruct obj) {
		// getLink reads the bound data field rather than casting its argument, so the link belongs
		// to whichever component was last bound.
		final BaseComponent baseComponent = (BaseComponent) data;
		return baseComponent.url;
	}

	@Override
	protected final void initContent() {
		linkText = (TextView) findViewById(R.id.tv_link);
	}

	@Override
	public final int getCardType() {
		return 3;
	}
}
