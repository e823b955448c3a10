package com.tencent.navigation.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a key (e.g. a URL) into a file name: the hex MD5 of its UTF-8 bytes.
 */
public final class StringHashing {

    public static String hash(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Two lowercase hex digits per byte, leading zero kept (0x0a gives "0a"), so the
                // name is always 32 characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Decimal hashCode fallback, which can be shorter than 32 characters and negative.
            return String.valueOf(key.hashCode());
        }
    }
}
