package com.tencent.navigation.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.navigation.model.AuthInfo;
import com.tencent.navigation.model.UserInfo;
import com.tencent.navigation.module.LoginEngine;
import com.tencent.navigation.module.listener.LoginListener;
import com.tencent.navigation.protocol.jce.UserLoginResp;
import com.obmevo.navigation.R;
import com.obmevo.navigation.activity.BrowserActivity;
import com.obmevo.navigation.js.HomePageBridge;

/**
 * Sign-in for a web page. The account provider is a stand-in that signs in one fixed guest account at once;
 * its open id then logs in at the server (LoginEngine), and the page's callback url opens in the browser.
 */
public class LoginProxyActivity extends Activity implements LoginListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthInfo auth = new AuthInfo();
        auth.openId = "guest";
        auth.expireIn = 7776000;
        UserInfo user = new UserInfo();
        user.nickname = getString(R.string.login_guest);
        // Added before the request, so even a reply that arrives at once reaches this activity.
        LoginEngine.getInstance().addListener(this);
        LoginEngine.getInstance().requestLogin(auth, user);
    }

    @Override
    public void onLoginResult(int code, UserLoginResp resp) {
        // Removed first, so this activity handles one result only and the engine no longer holds
        // it after finish.
        LoginEngine.getInstance().removeListener(this);
        String callbackUrl = getIntent().getStringExtra(HomePageBridge.CALLBACKURL);
        // On success with no callback url the activity just closes. Only a failure shows the
        // toast.
        if (code == 0 && !TextUtils.isEmpty(callbackUrl)) {
            BrowserActivity.open(this, callbackUrl);
        } else if (code != 0) {
            Toast.makeText(this, R.string.login_fail, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
