/*
 * Builds and parses the head that every request carries, as a JCE struct with tags 0 through 8.
 * Callers fill it with the setters, and writeTo then emits the fields in ascending tag order.
 * readFrom reads the same tags back, using static prototypes for the three nested structs so the
 * decoder knows their types. equals compares all nine fields, so two heads match only when every
 * field, nested structs included, does.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Request head: 0 requestId and 1 cmdId required; 2 net, 3 terminal, 6 ticket and 8 packageName
 * optional and left out when null; 4 channelId, 5 version, 7 encryptWithPack (bit 0 compressed,
 * bit 1 encrypted body) optional.
 */
public final class ReqHead extends JceStruct implements Cloneable {
	/**
	 * Nested-struct prototypes, created on first decode and shared by all instances. They tell
	 * readFrom which type to build at tags 2, 3 and 6, and they carry no request data.
	 */
	static Net cache_net;
	static Terminal cache_terminal;
	static Ticket cache_ticket;

	public int requestId = 0;
	public int cmdId = 0;
	public Net net = null;
	public Terminal terminal = null;
	public int channelId = 0;
	public int version = 0;
	public Ticket ticket = null;
	/**
	 * Read as bit flags: for example, 3 means compressed and encrypted, 1 means compressed only,
	 * and 0 means a plain body.
	 */
	public byte encryptWithPack = 0;
	/**
	 * Null by default, so a head is encoded without tag 8 unless setPackageName is called.
	 */
	public String packageName = null;

	public String className() {
		return "vo.ReqHead";
	}

	public String fullClassName() {
		return "com.tencent.navigation.protocol.jce.ReqHead";
	}

	public ReqHead() {
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setNet(Net net) {
		this.net = net;
	}

	public void setTerminal(Terminal terminal) {
		this.terminal = terminal;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		ReqHead h = (ReqHead) o;
		return JceUtil.equals(requestId, h.requestId) && JceUtil.equals(cmdId, h.cmdId)
				&& JceUtil.equals(net, h.net) && JceUtil.equals(terminal, h.terminal)
				&& JceUtil.equals(channelId, h.channelId) && JceUtil.equals(version, h.version)
				&& JceUtil.equals(ticket, h.ticket) && JceUtil.equals(encryptWithPack, h.encryptWithPack)
				&& JceUtil.equals(packageName, h.packageName);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	/**
	 * Primitive fields are always written, even when 0. Only the four reference fields are skipped
	 * when null, and readFrom tolerates this because it reads tags 2, 3, 6 and 8 as optional.
	 */
	public void writeTo(JceOutputStream out) {
		out.write(requestId, 0);
		out.write(cmdId, 1);
		if (net != null)
			out.write(net, 2);
		if (terminal != null)
			out.write(terminal, 3);
		out.write(channelId, 4);
		out.write(version, 5);
		if (ticket != null)
			out.write(ticket, 6);
		out.write(encryptWithPack, 7);
		if (packageName != null)
			out.write(packageName, 8);
	}

	public void readFrom(JceInputStream in) {
		// Only tags 0 and 1 are required, and decoding fails when either is missing. The optional
		// primitives fall back to their current values.
		requestId = in.read(requestId, 0, true);
		cmdId = in.read(cmdId, 1, true);
		if (cache_net == null)
			cache_net = new Net();
		net = (Net) in.read(cache_net, 2, false);
		if (cache_terminal == null)
			cache_terminal = new Terminal();
		terminal = (Terminal) in.read(cache_terminal, 3, false);
		channelId = in.read(channelId, 4, false);
		version = in.read(version, 5, false);
		if (cache_ticket == null)
			cache_ticket = new Ticket();
		ticket = (Ticket) in.read(cache_ticket, 6, false);
		encryptWithPack = in.read(encryptWithPack, 7, false);
		packageName = in.readString(8, false);
	}

	public void display(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).display(requestId, "requestId").display(cmdId, "cmdId").display(net, "net")
				.display(terminal, "terminal").display(channelId, "channelId").display(version, "version")
				.display(ticket, "ticket").display(encryptWithPack, "encryptWithPack").display(packageName, "packageName");
	}

	public void displaySimple(StringBuilder sb, int level) {
		new JceDisplayer(sb, level).displaySimple(requestId, true).displaySimple(cmdId, true).displaySimple(net, true)
				.displaySimple(terminal, true).displaySimple(channelId, true).displaySimple(version, true)
				.displaySimple(ticket, true).displaySimple(encryptWithPack, true).displaySimple(packageName, false);
	}
}
