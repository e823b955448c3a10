/*
 * Receives the outcome of an ApiRequestThread on its worker thread: parsed data or an error.
 */
package com.obmevo.navigation.net;

import android.content.Context;

public interface RequestCallback {

	/**
	 * 
	 * @param dataObj 对返回的InputStream解析数据
	 */
	public void onSuccess(Object dataObj);
	
	public void onError();
	
	/**
	 * 
	 * @return 请求使用的上下文
	 */
	public Context getContext();
}
