package com.obmevo.navigation.config;

import com.obmevo.navigation.R;

/**
 * Settings of the older API client.
 */
public final class ApiConfig {
    /**
     * Holds resource ids, not values; resolve them with getString.
     */
    public static final class StringRes {
        /** The server the /api?cmd=Name requests go to. */
        public static final int BASE_URL = R.string.base_url;
    }
}
