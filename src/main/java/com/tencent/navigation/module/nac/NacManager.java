package com.tencent.navigation.module.nac;

import com.tencent.navigation.Global;
import com.obmevo.navigation.util.Logger;
import com.obmevo.navigation.util.UrlUtils;

/** Chooses the address each request goes to, and keeps how the last requests went. */
public final class NacManager {
    private static NacManager instance;
    private int failures;

    public static synchronized NacManager getInstance() {
        if (instance == null) {
            instance = new NacManager();
        }
        return instance;
    }

    /** The protocol server of the chosen environment (SERVER_ENV); type 1 is the only type. */
    public ServerAddress getServerAddress(int type) {
        // Null when no server address is set. The type argument is not read.
        String url = Global.getServerAddress();
        return url == null ? null : new ServerAddress(UrlUtils.getHost(url), url);
    }

    /** The address an image URL is fetched from: the URL itself, there being no other route. */
    public ServerAddress getNacHost(String url) {
        return new ServerAddress(UrlUtils.getHost(url), url);
    }

    public synchronized void reportResult(boolean ok, long startTime) {
        // A success resets the count and each failure adds one: fail, fail gives 2, and a success
        // then gives 0.
        failures = ok ? 0 : failures + 1;
        Logger.debug("NacManager", "result ok=" + ok + " in " + (System.currentTimeMillis() - startTime) + " ms, failures in a row " + failures);
    }
}
