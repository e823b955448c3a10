/*
 * ListView of city names with single choice. setCityList flattens a mixed list of countries,
 * provinces and cities into the cities field, in the same order as the adapter rows, so a checked
 * position maps straight back to a City. setNoCitySelected checks the row whose code matches the
 * current weather city code.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.navigation.module.WeatherEngine;
import com.tencent.navigation.protocol.jce.City;
import com.tencent.navigation.protocol.jce.Country;
import com.tencent.navigation.protocol.jce.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of the server's cities (given as countries, provinces or cities), with the
 * stored city checked.
 */
public class SelectCityView extends ListView {
    private final List<City> cities = new ArrayList<City>();

    public SelectCityView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public final void setCityList(List list) {
        // Cleared first so that a second call replaces the cities rather than appending to them.
        cities.clear();
        add(list);
        List<String> names = new ArrayList<String>();
        for (City c : cities) names.add(c.name);
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, names));
    }

    private void add(List list) {
        for (Object o : list) {
            // Countries go down into their provinces and provinces into their cities. An entry of
            // another type, or one with a null sublist, is skipped.
            if (o instanceof Country && ((Country) o).provinceList != null) add(((Country) o).provinceList);
            else if (o instanceof Province && ((Province) o).cityList != null) add(((Province) o).cityList);
            else if (o instanceof City) cities.add((City) o);
        }
    }

    public final void setNoCitySelected(boolean none) {
        String code = WeatherEngine.getCityCode();
        // Passing true skips the loop, so it leaves any row that is already checked as it is.
        for (int i = 0; !none && i < cities.size(); i++) {
            // In single-choice mode a later match replaces an earlier one, so the last city with
            // this code ends up checked.
            if (cities.get(i).code.equals(code)) setItemChecked(i, true);
        }
    }

    public final City getSelectedCity() {
        int i = getCheckedItemPosition();
        // With nothing checked the position is -1, which maps to null.
        return i >= 0 && i < cities.size() ? cities.get(i) : null;
    }
}
