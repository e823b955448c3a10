package com.tencent.navigation.module.nac;

/** A server to send to: the URL to post to and the host named in the routing headers. */
public final class ServerAddress {
    /**
     * Public and mutable, unlike address, which is fixed at construction.
     */
    public String host;
    private final String address;

    public ServerAddress(String host, String address) {
        this.host = host;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
