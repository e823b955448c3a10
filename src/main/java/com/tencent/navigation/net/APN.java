package com.tencent.navigation.net;

/** Kind of the current network connection; the int value goes into the request head's Net. */
public enum APN {
    /**
     * These ints go into the request head; renumbering changes what the server receives.
     */
    NO_NETWORK(0), WIFI(1), MOBILE(2), OTHER(3);

    private final int value;

    APN(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }
}
