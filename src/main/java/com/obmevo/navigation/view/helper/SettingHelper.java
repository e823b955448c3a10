package com.obmevo.navigation.view.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obmevo.navigation.util.PreferenceStore;

/**
 * Night mode and private mode switches (kept in the "settings" preferences) and the ways night
 * mode is shown: a dark overlay view on devices that need it, else a dimmed window.
 */
public final class SettingHelper {
    /**
     * Window brightness while night mode dims the window, on the 0 to 1 scale.
     */
    private static final float NIGHT_BRIGHTNESS = 0.2f;
    /**
     * Black with alpha 0x99, about 60% opaque.
     */
    private static final int OVERLAY_COLOR = 0x99000000;
    private static SettingHelper instance;
    private final PreferenceStore store = PreferenceStore.open("settings");

    public static synchronized SettingHelper getInstance() {
        if (instance == null) {
            instance = new SettingHelper();
        }
        return instance;
    }

    public boolean isNightMode() {
        // Only a stored 1 means on.
        return store.getInt("night_mode") == 1;
    }

    public boolean isPrivateMode() {
        return store.getInt("private_mode") == 1;
    }

    public void togglePrivateMode() {
        // Flips between 0 and 1, so a stored value other than 1 becomes 1.
        store.putInt("private_mode", isPrivateMode() ? 0 : 1);
    }

    /** The overlay is shown while night mode is on. */
    public boolean isOverlayEnabled() {
        return isNightMode();
    }

    public boolean isOverlayAllowed() {
        return true;
    }

    public View addOverlay(Activity activity) {
        View overlay = new View(activity);
        overlay.setBackgroundColor(OVERLAY_COLOR);
        // Not clickable, so touches pass through to the screen beneath.
        overlay.setClickable(false);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }

    public void removeOverlay(Activity activity, View overlay) {
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(overlay);
    }

    /** Nothing else is held for an overlay once its view is removed. */
    public void resetOverlay() {
    }

    public void applyWindowSettings(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting.
        lp.screenBrightness = isNightMode() ? NIGHT_BRIGHTNESS : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        // Changes to the attributes take effect only once they are set back on the window.
        window.setAttributes(lp);
    }

    /** Switches night mode and dims or restores the window. */
    public void toggleNightBrightness(Window window) {
        // The flag is flipped before it is applied, so the window follows the new value.
        store.putInt("night_mode", isNightMode() ? 0 : 1);
        applyWindowSettings(window);
    }

    /** Switches night mode shown by an overlay; returns the overlay now shown, or null. */
    public View toggleNightMask(Activity activity, View mask) {
        store.putInt("night_mode", isNightMode() ? 0 : 1);
        // The old overlay is removed first, so two overlays are never stacked.
        if (mask != null) {
            removeOverlay(activity, mask);
        }
        // Reads the flag after the flip: on adds a new overlay, off returns null.
        return isNightMode() ? addOverlay(activity) : null;
    }
}
