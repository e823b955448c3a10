package com.tencent.navigation.model;

/** The profile an account provider gives for the signed-in user. */
public final class UserInfo {
    /**
     * The guest sign-in sets this to the login_guest string.
     */
    public String nickname;
    public String gender;
    public String figureUrl1;
    public String figureUrl2;
}
