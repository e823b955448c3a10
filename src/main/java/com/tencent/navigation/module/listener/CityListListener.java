package com.tencent.navigation.module.listener;

import java.util.List;

/**
 * Called on the main thread. cities is null when no list has loaded.
 */
public interface CityListListener {
    /** The Province list of the city picker. */
    void onCityListReceived(List cities);
}
