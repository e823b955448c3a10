package com.tencent.navigation.protocol;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * Tells a reply that is not the server's from a real one: a status 200 page in text or html, as
 * a captive portal or proxy returns, is not a protocol reply.
 */
final class ResponseValidator {
    static boolean isInvalidResponse(HttpResponse response) {
        Header type = response.getFirstHeader("Content-Type");
        // Only Content-Type is checked: a missing header passes, and any text/ type, e.g.
        // "Text/HTML", counts as invalid.
        return type != null && type.getValue().toLowerCase().startsWith("text/");
    }
}
