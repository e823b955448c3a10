package com.tencent.navigation.protocol;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/** Builds and disposes of the shared HTTP clients. */
public final class ProtocolHelper {
    /** A client whose connections may be used by many threads at once, with 15 s / 30 s timeouts. */
    public static DefaultHttpClient createClient() {
        HttpParams params = new BasicHttpParams();
        // 15000 ms to connect, then 30000 ms of socket silence before a read fails.
        HttpConnectionParams.setConnectionTimeout(params, 15000);
        HttpConnectionParams.setSoTimeout(params, 30000);
        PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
        // At most 40 pooled connections and 20 to any one route, so a single host can hold only
        // half the pool.
        manager.setMaxTotal(40);
        manager.setDefaultMaxPerRoute(20);
        return new DefaultHttpClient(manager, params);
    }

    public static void closeClient(DefaultHttpClient client) {
        // Closes every pooled connection; the client must not be used afterwards.
        client.getConnectionManager().shutdown();
    }

    public static void clearClient(DefaultHttpClient client) {
        // Drops cookies and credentials but keeps the pool, so the client stays usable.
        client.getCookieStore().clear();
        client.getCredentialsProvider().clear();
    }
}
