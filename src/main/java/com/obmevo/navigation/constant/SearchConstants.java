package com.obmevo.navigation.constant;

import com.obmevo.navigation.R;

/**
 * Constants of the search screen.
 */
public final class SearchConstants
{
    /** The search screen's buttons: Enter opens a typed URL, Go searches words. */
    public static final class ButtonIds
    {
        /**
         * Aliases of the layout's R ids, not values.
         */
        public static final int URL_BUTTON = R.id.button_enter;
        public static final int WORDS_BUTTON = R.id.button_go;
    }

    /** Toasts of AppDownloader. */
    public static final class Messages
    {
        /**
         * String resource ids; Toast.makeText takes them directly.
         */
        public static final int noActivityFound = R.string.no_activity_found;
        public static final int emptyUrl = R.string.empty_url;
    }

    /** The browser's background when night mode is off. */
    public static final class ThemeColors
    {
        /**
         * A color resource id; resolve it with a context before use.
         */
        public static final int defaultBackground = R.color.browser_background;
    }
}
