package com.tencent.navigation.module.listener;

import com.tencent.navigation.protocol.jce.CityWeather;

public interface WeatherListener {
    /** noCityCode is true when no city was chosen, so the weather is of the located city. */
    void onCityWeatherUpdated(int errorCode, boolean noCityCode, CityWeather weather);
}
