/*
 * Singleton that keeps the weather for the user's city. refreshWeather requests it by the stored
 * city code. With no code stored, it first starts a location lookup, and a() then sends the
 * request from the location's data and stores the city code. Every reply goes through
 * handleWeatherResp, which fills cityWeatherList, caches the reply under the device id and posts a
 * WeatherCallback. cityWeather is set only when the first entry's code is 0. A failure is retried
 * once through refreshWeather before listeners hear of it.
 */
package com.tencent.navigation.module;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.NaviApp;
import com.tencent.navigation.manager.CacheManager;
import com.tencent.navigation.protocol.jce.CityWeather;
import com.tencent.navigation.protocol.jce.GetWeatherReq;
import com.tencent.navigation.protocol.jce.GetWeatherResp;
import com.tencent.navigation.util.ListUtils;
import com.tencent.navigation.util.DeviceIds;
import com.obmevo.navigation.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class WeatherEngine extends EngineBase implements com.tencent.map.geolocation.b {
    private static WeatherEngine instance;
    private final int STATE_IDLE = 0;
    private final int STATE_LOADING = 1;
    private final int STATE_RETRY = 2;
    private final int MAX_RETRY = 1;
    /**
     * First entry of the latest list when its code is 0, otherwise null; package-private so
     * WeatherCallback can read it.
     */
    CityWeather cityWeather;
    List cityWeatherList;
    private com.tencent.map.geolocation.c_2 locationClient;
    private HandlerThread locationThread;
    /**
     * Holds 0 or 1: the number of retries used since the last success or reported failure.
     */
    private int retryCount;
    private int requestSeq;

    private WeatherEngine() {
        this.retryCount = 0;
        this.requestSeq = 0;
        this.cityWeatherList = new ArrayList(1);
    }

    public static WeatherEngine getInstance() {
        if (instance == null) {
            instance = new WeatherEngine();
        }
        return instance;
    }

    public static String getCityCode() {
        // An empty result means no city is known yet, which makes refreshWeather start a location
        // lookup.
        return AppSettings.getInstance().getString("key_last_location_city_code", "");
    }

    @Override
    protected final void onSuccess(int seq, JceStruct request, JceStruct response) {
        if (response != null && response instanceof GetWeatherResp) {
            handleWeatherResp((GetWeatherResp) response, seq, 0);
        }
        // A success resets the retry count, whatever the response held.
        this.retryCount = 0;
    }

    @Override
    protected final void onFailure(int seq, int error, JceStruct request, JceStruct response) {
        // a single retry before reporting the failure
        if (this.retryCount <= 0) {
            // Example: the first failure finds the count at 0, sends a new request and sets it to
            // 1; a second failure resets it and reports with a null response.
            refreshWeather();
            this.retryCount++;
            Logger.logDebug("CityWeather retry");
            return;
        }
        // The failure is reported, so the next refresh gets its own retry.
        this.retryCount = 0;
        handleWeatherResp(null, seq, error);
    }

    private void handleWeatherResp(GetWeatherResp weatherResp, int seq, int errorCode) {
        Logger.debug("WeatherInfoEngine", "errorCode:" + errorCode + ", seq:" + seq + ", weatherResp == null ? :" + (weatherResp == null));
        // A failure clears both the list and the current weather, so listeners see null.
        if (weatherResp == null) {
            this.cityWeatherList.clear();
            this.cityWeather = null;
        } else {
            ArrayList arrCityWeather = weatherResp.getCityWeatherList();
            if (ListUtils.isEmpty(arrCityWeather)) {
                // An empty list in the reply clears the list but leaves cityWeather as it was.
                this.cityWeatherList.clear();
            } else {
                this.cityWeatherList.clear();
                this.cityWeatherList.addAll(arrCityWeather);
                CityWeather firstWeather = (CityWeather) this.cityWeatherList.get(0);
                // Only a reply whose first entry has code 0 is cached and becomes the current
                // weather.
                if (firstWeather.code == 0) {
                    CacheManager.getInstance();
                    CacheManager.saveWeather(getDeviceIdBytes(), weatherResp);
                    this.cityWeather = firstWeather;
                } else {
                    this.cityWeather = null;
                }
            }
        }
        postCallback(new WeatherCallback(this, seq, errorCode));
    }

    public final CityWeather getCityWeather() {
        return this.cityWeather;
    }

    private static byte[] getDeviceIdBytes() {
        // The cache key is the device's id, so a later start reads what an earlier one saved.
        return String.valueOf(DeviceIds.getAid()).getBytes();
    }

    @Override
    public final synchronized void a(com.tencent.map.geolocation.a_2 location, int errorCode) {
        // Runs on both branches, before the retry: the client is released and the location
        // thread's looper is stopped, so each lookup (the retry too) uses a fresh client and thread.
        this.locationClient.b();
        this.locationClient = null;
        this.locationThread.getLooper().quit();
        // On a zero errorCode the request is built from the location; any other code goes through
        // onFailure with seq -2 and so takes the same single retry.
        if (errorCode == 0) {
            String cityCode = location.d();
            byte[] bytes = location.e().getByteArray("raw_data");
            GetWeatherReq req = new GetWeatherReq();
            // Raw bytes stored under raw_data are sent when present, in place of a city id.
            if (bytes != null) {
                req.setRawData(bytes);
            }
            // Both request paths ask for five days.
            req.setDayCount(5);
            this.requestSeq = sendRequest(req);
            Logger.info("WeatherInfoEngine", "Raw data : " + (bytes != null ? new String(bytes) : null));
            // The code is stored after the send, so later refreshWeather calls request by city
            // without locating.
            AppSettings.getInstance().setLastLocationCityCode(cityCode);
        } else {
            onFailure(-2, -842, null, null);
        }
    }

    public final void reloadWeather() {
        byte[] deviceId = getDeviceIdBytes();
        CacheManager.getInstance();
        GetWeatherResp weatherResp = CacheManager.getWeather(deviceId);
        // The cached reply is delivered first with seq -1 and a non-zero error code, so listeners
        // can show it before the fresh reply.
        if (weatherResp != null) {
            handleWeatherResp(weatherResp, -1, -804);
        }
        refreshWeather();
    }

    public final synchronized void refreshWeather() {
        String cityCode = getCityCode();
        if (!TextUtils.isEmpty(cityCode)) {
            GetWeatherReq req = new GetWeatherReq();
            if (!TextUtils.isEmpty(cityCode)) {
                ArrayList cityIdList = new ArrayList();
                cityIdList.add(cityCode);
                req.setCityIdList(cityIdList);
                req.setCityId(cityCode);
            }
            req.setDayCount(5);
            this.requestSeq = sendRequest(req);
            return;
        }
        // no stored city code: locate first, the request is sent from the location callback
        // A lookup still pending keeps its client and thread, and answers this call too.
        if (this.locationClient == null) {
            // The lookup thread's looper is passed to the client, and a() quits that looper when
            // the result arrives.
            this.locationThread = new HandlerThread("Get_Location_Thread");
            this.locationThread.start();
            this.locationClient = com.tencent.map.geolocation.c_2.a(NaviApp.getInstance());
            this.locationClient.a();
            com.tencent.map.geolocation.d providerRequest = com.tencent.map.geolocation.d.a().c().b();
            com.tencent.map.geolocation.a.a_2.a(providerRequest);
            this.locationClient.a(providerRequest, this, this.locationThread.getLooper());
        }
    }

    public final boolean hasNoWeather() {
        // Also true before the first reply and after a reply whose first entry has a non-zero
        // code.
        return this.cityWeather == null;
    }
}
