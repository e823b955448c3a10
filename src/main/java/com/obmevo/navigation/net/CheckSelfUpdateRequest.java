/*
 * Builds a self-update check request in its constructor and decodes the server's reply into a
 * CheckSelfUpdateResp on the worker thread. The request head, app version code and manual flag are
 * serialized once into requestBody, and run later sends it with POST.
 */
package com.obmevo.navigation.net;

import com.qq.taf.jce.JceInputStream;
import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.report.CrashHandler;
import com.obmevo.navigation.util.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.tencent.navigation.protocol.jce.CheckSelfUpdateReq;
import com.tencent.navigation.protocol.jce.CheckSelfUpdateResp;

/**
 * 检查更新
 */
public final class CheckSelfUpdateRequest extends ApiRequestThread {
	
	private boolean isManual = false;

	public CheckSelfUpdateRequest(boolean manual) {
		super(1);
		this.isManual = manual;
		
		// 请求包
		CheckSelfUpdateReq checkSelfUpdateReq = new CheckSelfUpdateReq();
		checkSelfUpdateReq.setHead(RequestHeaderFactory.buildRequestHead());
		// 版本号
		checkSelfUpdateReq.setVersionCode(AppInfo.getInstance(BaseApp.getInstance().getApplicationContext()).getVersionCode());
		// 是否为手动更新
		checkSelfUpdateReq.setIsManual(isManual ? (byte) 1 : (byte) 0);
		// If serialization throws, the error goes to CrashHandler and requestBody stays null, but
		// the thread can still be started.
		try {
			requestBody = checkSelfUpdateReq.toByteArray();
		} catch (Exception e) {
			// 捕捉所有异常, 记录异常堆栈
			CrashHandler.getInstance().uncaughtException(Thread.currentThread(), e) ;
		}
	}
	
	@Override
	public final Object parseResponse(InputStream is) throws IOException {
		// 响应包
		CheckSelfUpdateResp checkSelfUpdateResp = new CheckSelfUpdateResp();
		
		ByteArrayOutputStream baos = null;
		baos = new ByteArrayOutputStream();
		byte[] buff = new byte[4096];
		// 已读取长度
		int readCnt = 0;
		// The whole body is buffered in 4096-byte chunks before decoding, since the JCE reader is
		// built from a byte array.
		while ((readCnt = is.read(buff, 0, buff.length)) != -1) {
			baos.write(buff, 0, readCnt);
		}
		byte[] responseContent = baos.toByteArray();
		JceInputStream jis = new JceInputStream(responseContent);
		// 设置服务器编码为UTF-8
		jis.setServerEncoding("utf-8");
		checkSelfUpdateResp.readFrom(jis);
		return checkSelfUpdateResp;
	}
}
