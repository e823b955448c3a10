/*
 * Derives one AES key when the singleton is first built and uses it for every encrypt and decrypt
 * call. Each encrypt draws a fresh IV from the shared SecureRandom, and decrypt reads the IV back
 * from the first 16 bytes.
 */
package com.tencent.navigation.login.model;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The body cipher used while no user identity is known: AES/CBC with the app's fixed protocol key.
 * A ciphertext is a random 16-byte IV followed by the encrypted bytes; any failure gives null.
 */
public final class NoneIdentityInfo {
    private static NoneIdentityInfo instance;
    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    private NoneIdentityInfo() {
        byte[] k = null;
        try {
            // An MD5 digest is 16 bytes, which makes this an AES-128 key; if the digest fails, a
            // zero-filled array of the same 16-byte length takes its place.
            k = MessageDigest.getInstance("MD5").digest("navigation-none-identity".getBytes("UTF-8"));
        } catch (Exception e) {
            k = new byte[16];
        }
        key = new SecretKeySpec(k, "AES");
    }

    public static synchronized NoneIdentityInfo getInstance() {
        if (instance == null) {
            instance = new NoneIdentityInfo();
        }
        return instance;
    }

    public byte[] encrypt(byte[] data) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] body = c.doFinal(data);
            // copyOf extends the IV to the final length, and the body is then copied in after it.
            // Example: 5 input bytes pad to one 16-byte block, giving 32 bytes out.
            byte[] out = Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, out, 16, body.length);
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] decrypt(byte[] data) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, 16));
            // Input shorter than 16 bytes, null input, or a body that does not decrypt makes a
            // call throw, and the catch returns null.
            return c.doFinal(data, 16, data.length - 16);
        } catch (Exception e) {
            return null;
        }
    }
}
