/*
 * Sends a login request built from the auth and user info and relays the result. Only the reply or
 * failure for the latest requestLogin call is handled. On success the reply is saved through
 * LoginManager before a LoginSuccessDispatcher is posted; a failure posts a LoginErrorDispatcher
 * with the error code.
 */
package com.tencent.navigation.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.manager.LoginManager;
import com.tencent.navigation.model.AuthInfo;
import com.tencent.navigation.model.UserInfo;
import com.tencent.navigation.protocol.jce.UserLoginReq;
import com.obmevo.navigation.util.Logger;

public final class LoginEngine extends EngineBase
{
    private LoginEngine()
    {
    }

    public static synchronized LoginEngine getInstance()
    {
        if(instance == null)
        {
            instance = new LoginEngine();

        }
        return instance;
    }

    /**
     * Copies the open id and expiry from authinfo and the profile fields from userinfo; both must
     * be non-null. The returned sequence number replaces requestId, so replies to earlier calls
     * are ignored.
     */
    public final synchronized void requestLogin(AuthInfo authinfo, UserInfo userinfo)
    {
        UserLoginReq req = new UserLoginReq();
        req.openId = authinfo.openId;
        req.expire_in = authinfo.expireIn;
        req.nickname = userinfo.nickname;
        req.gender = userinfo.gender;
        req.figureUrl1 = userinfo.figureUrl1;
        req.figureUrl2 = userinfo.figureUrl2;
        requestId = sendRequest(req);
    }

    @Override
    protected final void onSuccess(int seqNo, JceStruct request, JceStruct response)
    {
        if(seqNo == requestId)
        {
            Logger.verbose("LoginEngine", (new StringBuilder()).append("resonponse:").append(response).toString());
            LoginManager.getInstance().saveUserInfo(response);
            postCallback(new LoginSuccessDispatcher(this, seqNo, response));
        }
    }

    @Override
    protected final void onFailure(int seqNo, int errorCode, JceStruct request, JceStruct errorStruct)
    {
        if(seqNo == requestId)
            postCallback(new LoginErrorDispatcher(this, errorCode, seqNo));
    }

    private static LoginEngine instance;
    private int requestId;
}
