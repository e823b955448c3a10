package com.tencent.navigation.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.module.listener.LoginListener;
import com.tencent.navigation.module.listener.dispatch.Callback;
import com.tencent.navigation.protocol.jce.UserLoginResp;

/**
 * Reports a successful login with status 0.
 */
final class LoginSuccessDispatcher
    implements Callback
{

    @Override
    public final void dispatch(Object obj)
    {
        LoginListener loginListener = (LoginListener)obj;
        int i = requestId;
        // The reply is cast to UserLoginResp here, at dispatch time; the engine passes the reply
        // through without checking its type.
        loginListener.onLoginResult(0, (UserLoginResp)response);

    }

    LoginSuccessDispatcher(LoginEngine engine, int req, JceStruct jcestruct)
    {
        owner = engine;
        requestId = req;
        response = jcestruct;
    }

    final LoginEngine owner;
    final int requestId;
    final JceStruct response;
}
