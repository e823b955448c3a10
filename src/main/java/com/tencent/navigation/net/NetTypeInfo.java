package com.tencent.navigation.net;

/** The network type seen when a request is built. */
public final class NetTypeInfo {
    /**
     * Stays NO_NETWORK unless a caller sets it, as getNetTypeInfo does.
     */
    public APN apn = APN.NO_NETWORK;
}
