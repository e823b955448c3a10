package com.tencent.navigation.model;

/** The result of a sign-in with an account provider: the account's open id and its expiry. */
public final class AuthInfo {
    /**
     * LoginEngine signs in at the server with this open id.
     */
    public String openId;
    public long expireIn;
}
