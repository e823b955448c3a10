/*
 * Reports a failed login to a LoginListener as the error code with a null response, through the
 * same callback used for success.
 */
package com.tencent.navigation.module;

import com.tencent.navigation.module.listener.LoginListener;
import com.tencent.navigation.module.listener.dispatch.Callback;

final class LoginErrorDispatcher
    implements Callback
{

    @Override
    public final void dispatch(Object listener)
    {
        LoginListener loginListener = (LoginListener)listener;
        loginListener.onLoginResult(errorCode, null);

    }

    LoginErrorDispatcher(LoginEngine engine, int code, int req)
    {
        owner = engine;
        errorCode = code;
        requestId = req;
    }

    final LoginEngine owner;
    final int errorCode;
    final int requestId;
}
