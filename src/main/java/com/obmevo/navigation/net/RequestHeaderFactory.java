/*
 * Assembles the common request head sent with every API request: network type, device and OS
 * details, a sequential request id, channel, version and package name. Each value is read fresh
 * from BaseApp and AppInfo on every call.
 */
package com.obmevo.navigation.net;

import android.os.Build;

import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.util.AppInfo;
import com.obmevo.navigation.util.NetUtils;
import com.obmevo.navigation.util.Logger;

import com.tencent.navigation.protocol.jce.MobileOsType;
import com.tencent.navigation.protocol.jce.Net;
import com.tencent.navigation.protocol.jce.ReqHead;
import com.tencent.navigation.protocol.jce.Terminal;

public final class RequestHeaderFactory {
	
	/**
	 * 请求编号
	 */
	private static int requestIdCounter = 1;
	
	public static ReqHead buildRequestHead() {
		// 网络信息
		Net net = new Net();
		// 网络类型
		net.setNetType(NetUtils.getNetType(BaseApp.getInstance()));
		
		// 终端信息
		Terminal terminal = new Terminal();
		String guid = AppInfo.getInstance(BaseApp.getInstance()).getDeviceId();
		// 设备识别码
		terminal.setPhoneGuid(guid);
		// 操作系统编号
		terminal.setOsType(MobileOsType.android.value());
		// 操作系统版本
		terminal.setOsVersion(AppInfo.getInstance(BaseApp.getInstance()).getSdkVersion());
		// 分辨率
		terminal.setResolution(AppInfo.getInstance(BaseApp.getInstance()).getScreenSize());
		// 手机厂商编号
		terminal.setManufacture(AppInfo.getInstance(BaseApp.getInstance()).getManufacturer());
		// 手机型号编号
		AppInfo.getInstance(BaseApp.getInstance());
		// The model comes straight from the platform's Build.MODEL rather than from AppInfo.
		terminal.setModelNo(Build.MODEL);
		// 手机imei码
		terminal.setImei(guid);
		// mac地址
		terminal.setMacAdress(NetUtils.getMacAddress(BaseApp.getInstance()));
		// imsi码
		terminal.setImsi(AppInfo.getInstance(BaseApp.getInstance()).getSubscriberId());
		
		ReqHead reqHead = new ReqHead();
		// 请求包ID
		reqHead.setRequestId(requestIdCounter++);
		// 渠道ID号
		int channelId = 0;
		// A missing or non-numeric channel value is logged, and the head carries channel 0
		// instead.
		try {
			channelId = Integer.parseInt(AppInfo.readChannel(BaseApp.getInstance()));
		} catch (Exception ex) {
			Logger.error("QQNavHead", "get channel id error", ex);
		}
		reqHead.setChannelId(channelId);
		// 客户端版本号
		reqHead.setVersion(AppInfo.getInstance(BaseApp.getInstance()).getVersionCode());
		reqHead.setNet(net);
		reqHead.setTerminal(terminal);
		// 客户端包名
		reqHead.setPackageName(BaseApp.getInstance().getPackageName());
		
		return reqHead;
	}
}
