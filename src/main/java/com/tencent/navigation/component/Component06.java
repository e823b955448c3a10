/*
 * Type 6 app component showing an icon, a name and a download button labelled with the app size.
 * Binding reads an AppComponent, whose baseData holds icon url, name and link. setupClick gives
 * the button and the icon separate listeners, each built with this component. getClickEventName
 * turns the clicked view's id into an event name ending in "_click".
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.navigation.protocol.jce.AppComponent;
import com.obmevo.navigation.R;

import java.text.DecimalFormat;

/**
 * App component.
 */
public class Component06 extends BaseComponentView {

	public TXImageView iconView;
	public TextView nameView;
	public Button downloadButton;

	// event name reported when one of the component's views is clicked
	static String getClickEventName(Component06 component, View view) {
		// The default falls back to cardKey. The icon gives "app_detail_click", the button
		// "app_download_click", and any other view cardKey + "_click" ("null_click" if cardKey is
		// null).
		String event = component.cardKey;
		switch (view.getId()) {
		case R.id.iv_square:
			event = "app_detail";
			break;
		case R.id.btn_download:
			event = "app_download";
			break;
		default:
			break;
		}
		return event + "_click";
	}

	public Component06(Context context, int displayMode) {
		super(context, displayMode);
	}

	public Component06(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getLayoutResource(int displayMode) {
		return R.layout.component_06;
	}

	@Override
	protected final void initContent() {
		iconView = (TXImageView) findViewById(R.id.iv_square);
		nameView = (TextView) findViewById(R.id.tv_name);
		downloadButton = (Button) findViewById(R.id.btn_download);
	}

	@Override
	public final void onBindData(JceStruct data) {
		AppComponent component = (AppComponent) data;
		iconView.setImage(component.baseData.iconUrl,
				R.drawable.ic_icon_default,
				TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
		nameView.setText(component.baseData.name);
		// Integer division by 1024 truncates to whole kilobytes before the float step to
		// megabytes. 1,572,864 bytes gives 1536, then 1.5 and "1.5M".
		float size = component.size / 1024L / 1024.0f;
		String unit = "M";
		// Sizes of 1024 MB or more switch to gigabytes; 3,221,225,472 bytes gives 3072.0 MB, then
		// 3.0 and "3.0G".
		if (size >= 1024.0f) {
			size /= 1024.0f;
			unit = "G";
		}
		// Pattern "#0.0" always prints one decimal and at least one integer digit, so 12.34 shows
		// as "12.3".
		DecimalFormat format = new DecimalFormat("#0.0");
		downloadButton.setText(format.format(size) + unit);
	}

	@Override
	protected final String getLink(JceStruct data) {
		return ((AppComponent) data).baseData.url;
	}

	@Override
	public final int getCardType() {
		return 6;
	}

	@Override
	protected final void setupClick() {
		/* Download button click */
		downloadButton.setOnClickListener(new DownloadClickListener(this));
		/* Detail page click */
		iconView.setOnClickListener(new DetailClickListener(this));
	}
}
