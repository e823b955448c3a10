package com.tencent.navigation.component;

import android.view.View;

/**
 * Click listener held by the weather bar; the header view handles the bar's clicks itself.
 */
final class WeatherBarClickListener implements View.OnClickListener {
    private final HomePageWeatherBar owner;

    WeatherBarClickListener(HomePageWeatherBar owner) {
        this.owner = owner;
    }

    /**
     * Does nothing. Setting it on a view makes the view clickable while the tap is dropped.
     */
    @Override
    public void onClick(View v) {
    }
}
