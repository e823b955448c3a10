/*
 * Runs one HTTP exchange with the navigation API on its own thread. A subclass fills requestBody
 * in its constructor, and may also set headers or requestUrl. run then picks the endpoint and
 * method from the request type, sends the request through HttpHelper, passes the response stream
 * to parseResponse and hands the result to the callback. Any exception along the way becomes a
 * single onError call, and the response stream is closed once run finishes.
 */
package com.obmevo.navigation.net;

import android.content.Context;

import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.config.ApiConfig;
import com.obmevo.navigation.net.http.HttpHelper;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;

public class ApiRequestThread extends Thread {
	
	/**
	 * 服务器域名
	 */
	public static final String baseUrl = BaseApp.getInstance().getString(ApiConfig.StringRes.BASE_URL);
	
	/**
	 * 获取导航列表的接口地址
	 */
	public static final String navListUrl = baseUrl + "/api?cmd=GetNavlist";
	
	/**
	 * 检查更新的接口地址
	 */
	public static final String checkSelfUpdateUrl = baseUrl + "/api?cmd=CheckSelfUpdate";
	
	/**
	 * 推送信息接口的地址
	 */
	public static final String pushInfoUrl = baseUrl + "/api?cmd=PushInfo";
	
	/**
	 * 提交反馈接口的地址
	 */
	public static final String feedbackUrl = baseUrl + "/api?cmd=Feedback";
	
	/**
	 * 上传日志接口的地址
	 */
	public static final String logUrl = baseUrl + "/api?cmd=Log";
	
	/**
	 * 联想词接口的地址
	 */
	private static final String autoCompleteUrl = baseUrl + "/api?cmd=AutoComplete";
	
	/**
	 * 图标下载地址
	 */
	public static final String iconUrl = baseUrl + "/icon.html?url=";
	
	private String cookie;
	protected String requestUrl;
	protected byte[] requestBody;
	protected BasicHeader[] headers;
	private BasicHttpParams params;
	private RequestCallback callback;
	private Context context;
	private int requestType;
	
	public ApiRequestThread(int requestType) {
		this.requestType = requestType;
		params = new BasicHttpParams();
	}
	
	/**
	 * 设置请求回调
	 * 
	 * @param callback
	 */
	public final void setCallback(RequestCallback callback) {
		this.callback = callback;
	}
	
	public void run() {
		String method = "GET";
		
		if (callback != null) {			
			context = callback.getContext();
		}
		
		// Type 6 and any type without a case here leave requestUrl as the subclass set it;
		// unlisted types also keep GET.
		switch (requestType) {
		case 3:
			requestUrl = navListUrl;
			method = "POST";
			break;
		case 1:
			requestUrl = checkSelfUpdateUrl;
			method = "POST";
			break;
		case 2:
			requestUrl = pushInfoUrl;
			method = "POST";
			break;
		case 4:
			requestUrl = logUrl;
			method = "POST";
			break;
		case 6:
			method = "GET";
			break;
		case 7:
			requestUrl = autoCompleteUrl;
			method = "POST";
			break;
		case 99:
			requestUrl = feedbackUrl;
			method = "POST";
			break;
		}
		
		// 建立网络连接并发送请求
		InputStream responseStream = null;
		HttpEntity httpEntity = null;
        try {
        	httpEntity = HttpHelper.execute(requestUrl, requestBody, 
        			method, headers, cookie);
        	responseStream = httpEntity.getContent();
        	// Without a callback the response is never parsed, only closed below.
        	if (callback != null) {
        		Object data = parseResponse(responseStream);
        		httpEntity.getContentLength();
        		// onSuccess runs on this worker thread before the finally block closes the stream,
        		// so a callback that receives the raw stream must read it before returning.
        		callback.onSuccess(data);
        	} 
        }  catch (IllegalStateException ex) {
			notifyError();
        } catch (IOException ex) {
        	notifyError();
		} catch (Exception ex) {
			notifyError();
		} finally {
			// Close errors are ignored so they cannot trigger a second callback after onSuccess or
			// onError.
			try {
				if (responseStream != null) {
					responseStream.close();
				}
			} catch (IOException ex) {
				
			}
		}
	}
	
	private void notifyError() {
		if (callback != null) {
			callback.onError();
		}
	}
	
	/**
	 * 解析响应数据，结果传给{@link RequestCallback#onSuccess(Object)}。
	 * 子类可重写这个方法，返回已解析的数据。
	 * 
	 * @param is 链接目标地址后，返回的{@link InputStream}
	 * @return {@link RequestCallback#onSuccess(Object)}需要的参数
	 * @throws IOException
	 */
	public Object parseResponse(InputStream is) throws IOException {
		return is;
	}
}
