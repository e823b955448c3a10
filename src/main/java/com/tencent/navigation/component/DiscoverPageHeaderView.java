/*
 * Shows the discover page header: a weather bar, a row of later-day forecasts that can be
 * expanded, and a favorites strip. The constructor inflates the layout, registers with the shared
 * weather and favorites engines, and sends clicks from the weather bar's parts to onClick, which
 * dispatches on view id. Tapping the icon or temperature area toggles the forecast row, and
 * detailCollapsed tracks which state it is in. Tapping the city or air quality asks the city
 * manager for its list, which arrives in onCityListReceived and opens a selection dialog. Weather
 * results arrive in onCityWeatherUpdated, which refreshes the bar and keeps the weather for the
 * detail-row link.
 */
package com.tencent.navigation.component;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navigation.AppConst;
import com.tencent.navigation.link.LinkHandler;
import com.tencent.navigation.module.CitySelectManager;
import com.tencent.navigation.module.NavListEngine;
import com.tencent.navigation.module.WeatherEngine;
import com.tencent.navigation.module.listener.CityListListener;
import com.tencent.navigation.module.listener.NavListListener;
import com.tencent.navigation.module.listener.WeatherListener;
import com.tencent.navigation.protocol.jce.CityWeather;
import com.tencent.navigation.protocol.jce.WeatherInfo;
import com.tencent.navigation.util.DialogFactory;
import com.obmevo.navigation.util.Logger;
import com.obmevo.navigation.R;

import java.util.List;

public class DiscoverPageHeaderView extends LinearLayout implements View.OnClickListener,
        WeatherListener, CityListListener, NavListListener {

    public View sideMenuButton;
    public HomePageWeatherBar weatherBar;

    private ViewGroup weatherDetailContainer;
    private WebFavoritesView webFavoritesView;

    WeatherEngine cityWeatherManager;
    private NavListEngine favoritesManager;

    public DiscoverPageHeaderView(Context context) {
        this(context, null);
    }

    public DiscoverPageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.home_page_header_view, this);
        sideMenuButton = findViewById(R.id.iv_side_menu);
        weatherBar = (HomePageWeatherBar) findViewById(R.id.vg_weather_bar);
        weatherDetailContainer = (ViewGroup) findViewById(R.id.vg_weather_detail_container);
        webFavoritesView = (WebFavoritesView) findViewById(R.id.vg_web_favorites);

        cityWeatherManager = WeatherEngine.getInstance();
        // Registers this view so that later weather results reach onCityWeatherUpdated.
        cityWeatherManager.addListener(this);

        favoritesManager = NavListEngine.getInstance();
        // Registers for onFavoritesChanged, which redraws the favorites strip from the engine's
        // current items.
        favoritesManager.addListener(this);

        // All these bar parts share one listener, and onClick tells them apart only by view id, so
        // each of these ids needs a case in its switch.
        weatherBar.detailSwitcherIcon.setOnClickListener(this);
        weatherBar.weatherTypeIcon.setOnClickListener(this);
        weatherBar.temperatureText.setOnClickListener(this);
        weatherBar.occupiedView.setOnClickListener(this);
        weatherBar.todayMinTemperatureText.setOnClickListener(this);
        weatherBar.cityText.setOnClickListener(this);
        weatherBar.airQualityText.setOnClickListener(this);
        weatherDetailContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_weather_type:
            case R.id.tv_temperature:
            case R.id.iv_weather_detail_switcher:
            case R.id.tv_today_temperature_min:
            case R.id.v_occupied: {
                // Expanding rotates the switcher clockwise, fills the container with one item per
                // later day, and then switches the bar to its expanded look.
                if (detailCollapsed) {
                    weatherBar.detailSwitcherIcon.startAnimation(createRotateAnimation(true));

                    CityWeather weather = cityWeatherManager.getCityWeather();
                    // A null weather or a null list throws here, and the catch collapses the row
                    // again. An unknown weatherIndex leaves that day's icon empty.
                    try {
                        // A single params object with zero width and weight 1 makes the day items
                        // split the row equally, so three days each get a third of it.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

                        weatherDetailContainer.setVisibility(View.VISIBLE);
                        int count = weather.weatherList.size();
                        // Starts at 1 because entry 0 is today, which the bar itself shows
                        // (onCityWeatherUpdated reads index 0). A list of four entries therefore
                        // yields three items.
                        for (int i = 1; i < count; i++) {
                            WeatherInfo info = weather.weatherList.get(i);
                            LinearLayout layout = (LinearLayout) View.inflate(getContext(), R.layout.home_page_weather_detail_item, null);
                            ((TextView) layout.findViewById(R.id.tv_week)).setText(info.week);
                            if (info.weatherIndex >= 0 && info.weatherIndex < HomePageWeatherBar.weatherIcons.length) {
                                ((ImageView) layout.findViewById(R.id.tv_weather)).setImageResource(HomePageWeatherBar.weatherIcons[info.weatherIndex]);
                            }
                            ((TextView) layout.findViewById(R.id.tv_rang)).setText(getContext().getString(R.string.weather_rang, info.min, info.max));
                            layout.setLayoutParams(params);
                            weatherDetailContainer.addView(layout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        collapseWeatherDetail();
                        // The break skips showExpanded and the state change, so detailCollapsed
                        // stays true and the next tap tries to expand again.
                        break;
                    }

                    // Hides the current temperature and shows the min/max range and the filler
                    // view in its place.
                    weatherBar.showExpanded();
                    detailCollapsed = false;
                } else {
                    collapseWeatherDetail();
                }
                break;
            }

            case R.id.tv_city:
            case R.id.tv_air_quality_hint:
                // Skips the request while the dialog is already on screen, so repeated taps don't
                // open a second one.
                if (cityDialog == null || !cityDialog.isShowing()) {
                    // Collapses an open forecast row before the dialog appears.
                    if (!detailCollapsed) {
                        collapseWeatherDetail();
                    }

                    // The list is delivered later to onCityListReceived, so the listener is added
                    // before the load starts.
                    CitySelectManager.getInstance().addListener(this);
                    CitySelectManager.getInstance().loadCityList();
                }
                break;

            case R.id.iv_side_menu:
                // Acts only when the hosting context is of that activity type; in any other
                // context the tap does nothing.
                if (getContext() instanceof com.jeremyfeinstein.slidingmenu.lib.app.a_2) {
                    ((com.jeremyfeinstein.slidingmenu.lib.app.a_2) getContext()).a();
                }
                break;

            case R.id.vg_weather_detail_container:
                // Uses the weather last delivered to onCityWeatherUpdated. When there is no
                // weather yet or its link is empty, the tap is ignored.
                if (cityWeather != null && !TextUtils.isEmpty(cityWeather.weatherUrl)) {
                    LinkHandler.open(getContext(), cityWeather.weatherUrl);
                }
                break;
        }
    }

    /**
     * Picks the right-rotation animation for expanding and the left one for collapsing.
     */
    private Animation createRotateAnimation(boolean clockwise) {
        return AnimationUtils.loadAnimation(getContext(), clockwise ? R.anim.rotate_right_180 : R.anim.rotate_left_180);
    }

    /**
     * True while the forecast row is hidden. onClick reads it to choose between expanding and
     * collapsing, and collapseWeatherDetail sets it back.
     */
    private boolean detailCollapsed = true;

    /**
     * Expanding always appends new items, so removeAllViews here keeps each expand from stacking
     * another set on top of the last.
     */
    private void collapseWeatherDetail() {
        weatherBar.detailSwitcherIcon.startAnimation(createRotateAnimation(false));

        weatherBar.showCompact();
        weatherDetailContainer.setVisibility(View.GONE);
        weatherDetailContainer.removeAllViews();

        detailCollapsed = true;
    }

    /**
     * Holds the latest weather, which may be null; the detail container's click handler reads its
     * link.
     */
    private CityWeather cityWeather;

    @Override
    public final void onCityWeatherUpdated(int errorCode, boolean isLocalLoc, CityWeather weather) {
        this.cityWeather = weather;

        HomePageWeatherBar bar = weatherBar;

        // Falls back to the placeholder string when the weather is null or its city name is empty.
        String city = weather == null || TextUtils.isEmpty(weather.cityName) ? bar.getContext().getString(R.string.test_city) : weather.cityName;
        int visibility = View.VISIBLE;
        if (weather == null) {
            visibility = View.INVISIBLE;
        } else {
            if (weather.getWeatherList() != null && !weather.getWeatherList().isEmpty()) {
                WeatherInfo info = weather.getWeatherList().get(0);
                bar.temperatureText.setText(bar.getContext().getString(R.string.temperature, info.current));
                bar.airQualityText.setText(info.airQuality);
                int index = info.weatherIndex;
                // An index outside the icon table leaves the previous icon unchanged.
                if (index >= 0 && index < HomePageWeatherBar.weatherIcons.length) {
                    bar.weatherTypeIcon.setImageResource(HomePageWeatherBar.weatherIcons[index]);
                }
                bar.todayMinTemperatureText.setText(bar.getContext().getString(R.string.weather_rang_big, info.min, info.max));
            }
        }

        // Hides the spinner that showLoading turned on.
        bar.loadingProgress.setVisibility(View.GONE);
        bar.cityText.setText(city);

        // Only a result for the device's own location gets the location marker beside the city
        // name.
        if (isLocalLoc) {
            bar.cityText.setCompoundDrawablesWithIntrinsicBounds(null, null, bar.getResources().getDrawable(R.drawable.ic_location_dark), null);
        } else {
            bar.cityText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        bar.cityText.setVisibility(visibility);
        bar.temperatureText.setVisibility(visibility);
        bar.airQualityText.setVisibility(visibility);
        bar.weatherTypeIcon.setVisibility(visibility);
        bar.detailSwitcherIcon.setVisibility(visibility);
        bar.findViewById(R.id.tv_weather_type).setVisibility(visibility);
        bar.findViewById(R.id.tv_weather_detail_switcher).setVisibility(visibility);
        // The bar itself is always made visible, even when its contents are INVISIBLE.
        weatherBar.setVisibility(View.VISIBLE);

        // error code -804 is neither shown nor logged
        if (-804 != errorCode) {
            // Any other nonzero code keeps the city text visible and hides the switcher and its
            // label. For example, a null weather with code 1 shows only the placeholder city.
            if (errorCode != 0) {
                weatherBar.cityText.setVisibility(View.VISIBLE);
                weatherBar.detailSwitcherIcon.setVisibility(View.INVISIBLE);
                weatherBar.findViewById(R.id.tv_weather_detail_switcher).setVisibility(View.INVISIBLE);
                weatherBar.detailSwitcherIcon.setAnimation(null);
                weatherBar.loadingProgress.setVisibility(View.GONE);
            }

            Logger.logDebug("CityWeather exist ? " + (weather != null) + "  errorCode = " + errorCode);
        }
    }

    /**
     * Holds the most recent city dialog; onClick checks it so that only one is shown at a time.
     */
    Dialog cityDialog;

    @Override
    public final void onCityListReceived(List cities) {
        // A null or empty list opens no dialog.
        if (cities != null && !cities.isEmpty()) {
            SelectCityView view = new SelectCityView(getContext());
            view.setCityList(cities);
            // Marks that no city is selected when the weather engine has no city code.
            view.setNoCitySelected(TextUtils.isEmpty(cityWeatherManager.getCityCode()));
            AppConst.ActionItem dialogItem = new CitySelectDialogListener(this, view);
            Resources resources = getContext().getResources();
            dialogItem.label = resources.getString(R.string.dialog_title_select_city);
            dialogItem.confirmText = resources.getString(R.string.ok);
            dialogItem.cancelText = resources.getString(R.string.cancel);
            dialogItem.view = view;
            cityDialog = DialogFactory.create(getContext(), dialogItem);
            cityDialog.show();
        }
    }

    /**
     * Always reloads and shows the spinner; the next onCityWeatherUpdated hides the spinner again.
     */
    public final void refreshWeather() {
        cityWeatherManager.reloadWeather();
        weatherBar.showLoading();
    }

    /**
     * Unlike refreshWeather, this does nothing while the engine already holds weather.
     */
    public final void refreshWeatherIfNeeded() {
        if (cityWeatherManager.hasNoWeather()) {
            cityWeatherManager.refreshWeather();
            weatherBar.showLoading();
        }
    }

    /**
     * The reply is expected through onFavoritesChanged, which calls updateFavorites.
     */
    public final void reloadFavorites() {
        favoritesManager.requestNavList();
    }

    public final void updateFavorites() {
        webFavoritesView.setFavorites(favoritesManager.getItems(), null);
    }

    @Override
    public final void onFavoritesChanged() {
        updateFavorites();
    }
}
