/*
 * Reports a weather result to a WeatherListener: the error code, whether no city code is stored,
 * and the engine's cityWeather as it stands when accept runs, which is null after a reported
 * failure.
 */
package com.tencent.navigation.module;

import android.text.TextUtils;

import com.tencent.navigation.module.listener.ListenerHolder;
import com.tencent.navigation.module.listener.WeatherListener;

final class WeatherCallback implements ListenerHolder.Callback {
    final int errorCode;
    final WeatherEngine owner;
    final int seq;

    WeatherCallback(WeatherEngine engine, int requestSeq, int errorcode) {
        this.owner = engine;
        this.seq = requestSeq;
        this.errorCode = errorcode;
    }

    @Override
    public final void accept(Object listener) {
        ((WeatherListener) listener).onCityWeatherUpdated(this.errorCode, TextUtils.isEmpty(WeatherEngine.getCityCode()), this.owner.cityWeather);
    }
}
