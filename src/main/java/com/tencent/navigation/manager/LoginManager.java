package com.tencent.navigation.manager;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.protocol.jce.Ticket;
import com.tencent.navigation.protocol.jce.TicketType;
import com.tencent.navigation.protocol.jce.UserLoginResp;

/**
 * The signed-in user, kept in the settings. Every request carries a ticket: the user's open id
 * when signed in (type 1), an empty one otherwise (type 0).
 */
public final class LoginManager {
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public Ticket buildTicket() {
        // Signed in means a non-empty uid. The ticket then carries the open id's bytes in the
        // platform default charset, or no bytes when no open id was saved.
        if (!isLoggedIn()) {
            return new Ticket((byte) TicketType.NONE.getValue(), new byte[0]);
        }
        return new Ticket((byte) TicketType.QQ_OAUTH2.getValue(), getOpenId().getBytes());
    }

    /** Stores the user of a login reply. */
    public void saveUserInfo(JceStruct response) {
        // Any other reply type throws ClassCastException here.
        UserLoginResp resp = (UserLoginResp) response;
        AppSettings settings = AppSettings.getInstance();
        settings.putValue("key_login_uid", resp.uid);
        settings.putValue("key_login_open_id", resp.openId);
        settings.putValue("key_login_nickname", resp.nickname);
        settings.putValue("key_login_figure_url", resp.figureUrl);
    }

    /**
     * Only the uid decides, so a saved open id alone does not count as signed in.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUid());
    }

    public String getUid() {
        return AppSettings.getInstance().getString("key_login_uid", "");
    }

    public String getOpenId() {
        return AppSettings.getInstance().getString("key_login_open_id", "");
    }
}
