/*
 * Singleton engine that fetches the city list and keeps it in cities. When a list is cached,
 * loadCityList posts it to listeners at once. Otherwise it sends a GetCitylistReq, and both the
 * reply and a failure post to listeners through postCallback.
 */
package com.tencent.navigation.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.module.listener.CityListListener;
import com.tencent.navigation.module.listener.ListenerHolder;
import com.tencent.navigation.protocol.jce.GetCitylistReq;
import com.tencent.navigation.protocol.jce.GetCitylistResp;

import java.util.List;

/**
 * Loads the city list of the city picker once; later calls hand the loaded list on at once.
 * A failure hands on null.
 */
public final class CitySelectManager extends EngineBase {
    private static CitySelectManager instance;
    /**
     * Null until a successful reply arrives. After a failure it stays null, so listeners receive
     * null and the next loadCityList sends the request again.
     */
    private List cities;

    public static synchronized CitySelectManager getInstance() {
        if (instance == null) {
            instance = new CitySelectManager();
        }
        return instance;
    }

    public void loadCityList() {
        if (cities != null) {
            notifyCities();
            return;
        }
        sendRequest(new GetCitylistReq());
    }

    private void notifyCities() {
        // Copied into a final local so the posted callback hands on the list as it was when the
        // callback was posted.
        final List list = cities;
        postCallback(new ListenerHolder.Callback() {
            @Override
            public void accept(Object listener) {
                ((CityListListener) listener).onCityListReceived(list);
            }
        });
    }

    @Override
    protected void onSuccess(int seq, JceStruct request, JceStruct response) {
        cities = ((GetCitylistResp) response).getCityList();
        notifyCities();
    }

    @Override
    protected void onFailure(int seq, int errorCode, JceStruct request, JceStruct response) {
        notifyCities();
    }
}
