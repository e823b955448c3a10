/*
 * Runnable posted to a WebView that loads the prepared javascript: URL when it runs on the view's
 * thread.
 */
package com.obmevo.navigation.js;

import com.tencent.smtt.sdk.WebView;

final class LoadUrlTask implements Runnable {

	final HomePageBridge bridge;
	final WebView view;
	final StringBuffer buffer;
	
	LoadUrlTask(HomePageBridge bridge, WebView view, StringBuffer buffer) {
		super();
		this.bridge = bridge;
		this.view = view;
		this.buffer = buffer;
	}

	@Override
	public final void run() {
		view.loadUrl(buffer.toString());
	}
}
