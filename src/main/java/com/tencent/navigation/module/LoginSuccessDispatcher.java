/*
 * Reports a successful login to a LoginListener as code 0 with the reply cast to UserLoginResp.
 * dispatch throws ClassCastException if the engine stored a reply of another type.
 */
package com.tencent.navigation.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.module.listener.LoginListener;
import com.tencent.navigation.module.listener.dispatch.Callback;
import com.tencent.navigation.protocol.jce.UserLoginResp;

final class LoginSuccessDispatcher
    implements Callback
{

    @Override
    public final void dispatch(Object listener)
    {
        LoginListener loginListener = (LoginListener)listener;
        loginListener.onLoginResult(0, (UserLoginResp)response);

    }

    LoginSuccessDispatcher(LoginEngine engine, int req, JceStruct response)
    {
        owner = engine;
        requestId = req;
        this.response = response;
    }

    final LoginEngine owner;
    final int requestId;
    final JceStruct response;
}
