/*
 * Singleton that sends a self-update check and stores the package details of the reply in
 * UpdateInfoStore. Listeners then get an UpdateSuccessCallback or an UpdateFailureCallback.
 * manualCheck records whether the latest check was started by the user. The callbacks read it when
 * they are delivered. Only replies whose sequence equals the latest requestSeq are handled, so an
 * earlier check overtaken by a newer one never reaches listeners.
 */
package com.tencent.navigation.module;

import android.text.TextUtils;
import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.protocol.jce.CheckSelfUpdateReq;
import com.tencent.navigation.protocol.jce.CheckSelfUpdateResp;
import com.obmevo.navigation.update.UpdateInfoStore;

public final class UpdateEngine extends EngineBase {
    private static UpdateEngine instance;
    /**
     * Package-private so the callbacks read it at delivery time; a newer checkUpdate call changes
     * what an already posted callback reports.
     */
    boolean manualCheck;
    private int requestSeq;

    private UpdateEngine() {
    }

    /**
     * Lazily creates the single instance while holding the class lock.
     */
    public static final synchronized UpdateEngine getInstance() {
        UpdateEngine updateEngine;
        synchronized (UpdateEngine.class) {
            if (instance == null) {
                instance = new UpdateEngine();
            }
            updateEngine = instance;
        }
        return updateEngine;
    }

    public final synchronized int checkUpdate(boolean isAuto) {
        this.manualCheck = !isAuto;
        CheckSelfUpdateReq req = new CheckSelfUpdateReq();
        req.setIsManual(!isAuto ? (byte) 0 : 1);
        this.requestSeq = sendRequest(req);
        return this.requestSeq;
    }

    @Override
    protected final void onSuccess(int seq, JceStruct request, JceStruct response) {
        Log.i("CheckSelfUpdateEngine", "onRequestSuccessed");
        if (seq == this.requestSeq && (response instanceof CheckSelfUpdateResp)) {
            // The store is cleared on every matching reply, so a reply without an APK URL leaves
            // no earlier update details behind.
            UpdateInfoStore.getInstance().clear();
            CheckSelfUpdateResp resp = (CheckSelfUpdateResp) response;
            String url = resp.getApkUrl();
            if (!TextUtils.isEmpty(url)) {
                String verName = resp.getVersionName();
                int verCode = resp.getVersionCode();
                long size = resp.getFileSize();
                String feature = resp.getNewFeature();
                long time = resp.getPublishTime();
                byte force = resp.getForce();
                UpdateInfoStore.getInstance().setApkUrl(url);
                UpdateInfoStore.getInstance().setVersionName(verName);
                UpdateInfoStore.getInstance().setVersionCode(verCode);
                UpdateInfoStore.getInstance().setFileSize(size);
                UpdateInfoStore.getInstance().setNewFeature(feature);
                UpdateInfoStore.getInstance().setPublishTime(time);
                UpdateInfoStore.getInstance().setForce(force);
            }
            // The check time is recorded whether or not an update was offered.
            UpdateInfoStore.getInstance().setLastCheckTime(System.currentTimeMillis());
            Log.i("CheckSelfUpdateEngine", "resp:" + resp);
            postCallback(new UpdateSuccessCallback(this, seq, resp));
        }
    }

    @Override
    protected final void onFailure(int seq, int errorCode, JceStruct request, JceStruct response) {
        Log.i("CheckSelfUpdateEngine", "onRequestFailed : " + errorCode);
        // Failures of earlier requests are dropped without notifying listeners.
        if (seq == this.requestSeq) {
            postCallback(new UpdateFailureCallback(this, errorCode, seq));
        }
    }
}
