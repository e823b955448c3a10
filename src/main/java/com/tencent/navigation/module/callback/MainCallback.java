/*
 * Receives an update check's code, the server reply and the manual flag.
 */
package com.tencent.navigation.module.callback;

import com.tencent.navigation.protocol.jce.CheckSelfUpdateResp;

public interface MainCallback {
    void onUpdateChecked(int code, CheckSelfUpdateResp resp, boolean manual);
}
