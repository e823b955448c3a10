package com.obmevo.navigation.net.http;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one request of the older API client and returns the answer's body.
 */
public final class HttpHelper {

    /**
     * POST sends body, any other method is a GET. The body is read whole before the connection is closed.
     * An answer other than 200 throws IOException.
     */
    public static HttpEntity execute(String url, byte[] body, String method, BasicHeader[] headers, String cookie) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any method other than exactly "POST" goes out as GET, including null and "post".
            conn.setRequestMethod("POST".equals(method) ? "POST" : "GET");
            if (headers != null) {
                for (BasicHeader h : headers) {
                    conn.setRequestProperty(h.getName(), h.getValue());
                }
            }
            // This is set after the headers, so it replaces any Cookie header among them.
            if (cookie != null) {
                conn.setRequestProperty("Cookie", cookie);
            }
            // A POST with a null body sends no body. Output is turned on only when there is
            // something to write.
            if ("POST".equals(method) && body != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            // Only 200 counts as success, so 201 or 204 also throw.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The body is copied in 4096-byte chunks until end of stream and held whole in memory.
            for (int n; (n = in.read(buf)) != -1; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return new ByteArrayEntity(bytes.toByteArray());
        } finally {
            // Runs on success and on every throw. On success the body has already been copied out.
            conn.disconnect();
        }
    }
}
