package com.obmevo.navigation;

/**
 * Resource id arrays the views read by name.
 */
public final class ResourceIds {
    public static final class StyleableIds {
        /**
         * The TXImageView attribute array, taken from R.styleable.
         */
        public static final int[] TXImageView = R.styleable.TXImageView;
    }
}
