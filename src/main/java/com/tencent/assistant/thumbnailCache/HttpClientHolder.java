package com.tencent.assistant.thumbnailCache;

import com.tencent.navigation.protocol.ProtocolHelper;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Creates one shared DefaultHttpClient lazily. Access is serialized by synchronizing on the
 * holder.
 */
public final class HttpClientHolder {
    private DefaultHttpClient httpClient;

    public synchronized DefaultHttpClient getClient() {
        if (httpClient == null) {
            httpClient = ProtocolHelper.createClient();
        }

        return httpClient;
    }

    /**
     * When a client exists, it is closed and cleared, and the next getClient creates a new one.
     * When none exists, a client is created instead.
     */
    public synchronized void resetClient() {
        if (httpClient != null) {
            ProtocolHelper.closeClient(httpClient);
            ProtocolHelper.clearClient(httpClient);
            httpClient = null;
        } else {
            httpClient = ProtocolHelper.createClient();
        }
    }

}
