/*
 * Dialog callbacks for choosing a city. On confirm, the city checked in the SelectCityView is
 * saved as the last location city code and the header refreshes its weather. Cancel and dismiss do
 * nothing.
 */
package com.tencent.navigation.component;

import com.tencent.navigation.AppConst;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.protocol.jce.City;

/**
 * City picker dialog: confirming stores the checked city's code and reloads its weather.
 */
final class CitySelectDialogListener extends AppConst.ActionItem {
    private final DiscoverPageHeaderView header;
    private final SelectCityView cityView;

    CitySelectDialogListener(DiscoverPageHeaderView header, SelectCityView cityView) {
        this.header = header;
        this.cityView = cityView;
    }

    @Override
    public void onConfirm() {
        City city = cityView.getSelectedCity();
        // With no checked row the result is null, so confirming without a choice keeps the saved
        // code and skips the refresh.
        if (city != null) {
            AppSettings.getInstance().setLastLocationCityCode(city.code);
            header.refreshWeather();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }
}
