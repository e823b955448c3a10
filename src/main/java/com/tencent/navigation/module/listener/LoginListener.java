/*
 * Receives a login result code along with the server's login reply.
 */
package com.tencent.navigation.module.listener;

import com.tencent.navigation.protocol.jce.UserLoginResp;

public interface LoginListener {
    void onLoginResult(int code, UserLoginResp resp);
}
