package com.obmevo.navigation.net.http;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;

import java.io.IOException;

/**
 * Sends one request of the older API client and returns the answer's body.
 */
public final class HttpHelper {

    /**
     * POST sends body, any other method is a GET. The body is read whole before the connection is closed.
     * An answer other than 200 throws IOException.
     */
    public static HttpEntity execute(String url, byte[] body, String method, BasicHeader[] headers, String cookie) throws IOException {
        HttpRequestBase request;
        if ("POST".equals(method)) {
            HttpPost post = new HttpPost(url);
            if (body != null) {
                post.setEntity(new ByteArrayEntity(body));
            }
            request = post;
        } else {
            request = new HttpGet(url);
        }
        if (headers != null) {
            request.setHeaders(headers);
        }
        if (cookie != null) {
            request.setHeader("Cookie", cookie);
        }
        CloseableHttpClient client = HttpClients.createDefault();
        try {
            org.apache.http.HttpResponse response = client.execute(request);
            if (response.getStatusLine().getStatusCode() != 200) {
                throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
            }
            return new BufferedHttpEntity(response.getEntity());
        } finally {
            client.close();
        }
    }
}
