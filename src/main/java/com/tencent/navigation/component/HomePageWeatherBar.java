/*
 * Weather strip holding the temperature, air quality, city, today's range, the type and switcher
 * icons, and a loading spinner. These are public fields that the header view fills. showLoading
 * swaps the detail switcher for the spinner; showExpanded shows the range in place of the current
 * temperature, and showCompact reverses that. weatherIcons maps a weather index to a drawable, and
 * callers check the index against its length first.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obmevo.navigation.R;

public class HomePageWeatherBar extends LinearLayout {

    public TextView temperatureText;
    public TextView airQualityText;
    public TextView cityText;
    public TextView todayMinTemperatureText;

    public View occupiedView;
    public View minTemperatureView;

    public ImageView weatherTypeIcon;
    public ImageView detailSwitcherIcon;
    public ProgressBar loadingProgress;

    private View.OnClickListener clickListener = new WeatherBarClickListener(this);

    /**
     * Indexed directly by WeatherInfo.weatherIndex, so entries must stay in server index order.
     */
    public static final int[] weatherIcons = new int[]{
            R.drawable.weather_00,
            R.drawable.weather_01,
            R.drawable.weather_02,
            R.drawable.weather_03,
            R.drawable.weather_04,
            R.drawable.weather_05,
            R.drawable.weather_06,
            R.drawable.weather_07,
            R.drawable.weather_08,
            R.drawable.weather_09,
            R.drawable.weather_10,
            R.drawable.weather_11,
            R.drawable.weather_12,
            R.drawable.weather_13,
            R.drawable.weather_14,
            R.drawable.weather_15
    };

    /**
     * Shown in the compact look and made INVISIBLE in the expanded one.
     */
    private View dividerView;

    public HomePageWeatherBar(Context context) {
        super(context);
        initViews();
    }

    public HomePageWeatherBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.home_page_weather_bar, this);
        temperatureText = (TextView) findViewById(R.id.tv_temperature);
        airQualityText = (TextView) findViewById(R.id.tv_air_quality_hint);
        cityText = (TextView) findViewById(R.id.tv_city);
        occupiedView = findViewById(R.id.v_occupied);
        dividerView = findViewById(R.id.v_divider);
        // minTemperatureView and todayMinTemperatureText refer to the same view. If the layout
        // lacks it, both are null, and showExpanded and showCompact then do nothing.
        minTemperatureView = (todayMinTemperatureText = (TextView) findViewById(R.id.tv_today_temperature_min));
        weatherTypeIcon = (ImageView) findViewById(R.id.iv_weather_type);
        detailSwitcherIcon = (ImageView) findViewById(R.id.iv_weather_detail_switcher);
        loadingProgress = (ProgressBar) findViewById(R.id.pb_weather_loading);
    }

    public final void showLoading() {
        // GONE frees the switcher's space for the spinner, and setAnimation(null) drops any
        // rotation left over from expanding or collapsing.
        detailSwitcherIcon.setVisibility(View.GONE);
        findViewById(R.id.tv_weather_detail_switcher).setVisibility(View.GONE);
        detailSwitcherIcon.setAnimation(null);
        loadingProgress.setVisibility(View.VISIBLE);
    }

    public final void showExpanded() {
        if (minTemperatureView != null) {
            minTemperatureView.setVisibility(View.VISIBLE);
            occupiedView.setVisibility(View.VISIBLE);
            // INVISIBLE hides the divider but keeps the space it occupies in the row.
            dividerView.setVisibility(View.INVISIBLE);
            temperatureText.setVisibility(View.GONE);
        }
    }

    public final void showCompact() {
        if (minTemperatureView != null) {
            // INVISIBLE keeps the range text's space, while the filler view is removed from the
            // layout with GONE.
            minTemperatureView.setVisibility(View.INVISIBLE);
            occupiedView.setVisibility(View.GONE);
            dividerView.setVisibility(View.VISIBLE);
            temperatureText.setVisibility(View.VISIBLE);
        }
    }
}
