/*
 * Uploads stored logs of one type. The constructor reads them through FileLogger and serializes
 * them with a fresh request head, and the reply stream is passed through unparsed.
 */
package com.obmevo.navigation.net;

import java.io.InputStream;

import com.obmevo.navigation.report.FileLogger;

import com.tencent.navigation.protocol.jce.UploadLogReq;

public final class LogRequest extends ApiRequestThread {
	
	private int logType;	// 日志类型
	
	public LogRequest(int logType) {
		super(4);
		this.logType = logType;
		
		UploadLogReq req = new UploadLogReq();
		req.setHead(RequestHeaderFactory.buildRequestHead());
		req.setContent(FileLogger.readLogs(this.logType));
		req.setType(this.logType);
		requestBody = req.toByteArray();
	}

	@Override
	public final Object parseResponse(InputStream is) {
		return is;
	}
}
