/*
 * Dispatches clicks from the browser's popup menu by view id: add the current site, toggle night
 * mode, open history, toggle private mode, open settings, or share. After a branch runs, the popup
 * is dismissed. Only the share branch can return early and leave the popup open. A click on any
 * other id just dismisses it.
 */
package com.obmevo.navigation.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.obmevo.navigation.R;
import com.obmevo.navigation.activity.BrowserActivity;
import com.obmevo.navigation.stats.StatsReporter;
import com.obmevo.navigation.util.AppInfo;
import com.obmevo.navigation.util.Logger;
import com.obmevo.navigation.util.PopupHelper;
import com.obmevo.navigation.view.helper.SettingHelper;

import java.util.Properties;

final class BrowserMenuClickListener implements View.OnClickListener {

    final BrowserFragment fragment;

    BrowserMenuClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_menu_add_site) {
            fragment.addBookmark();
        } else if (id == R.id.button_menu_night_mode) {
            // Where overlays are supported, night mode is a mask view toggled by SettingHelper.
            // The returned view replaces mMaskView, so the next toggle receives the current mask.
            // Otherwise the window brightness is changed.
            if (AppInfo.supportsOverlay()) {
                ((BrowserActivity) fragment.getActivity()).mMaskView = SettingHelper
                        .getInstance().toggleNightMask(fragment.getActivity(),
                                ((BrowserActivity) fragment.getActivity()).mMaskView);
            } else {
                SettingHelper.getInstance().toggleNightBrightness(fragment.getActivity().getWindow());
            }
        } else if (id == R.id.button_menu_history) {
            fragment.moveToHistoryPage();
            com.tencent.stat.f.a(fragment.getActivity(), "browser_history_click",
                    new Properties());
        } else if (id == R.id.button_menu_private) {
            SettingHelper.getInstance().togglePrivateMode();
            // The private-mode flag is read after the toggle, so the value passed on is the new
            // state.
            StatsReporter.trackPrivateMode(fragment.getActivity(), "browser_private_mode_click",
                    SettingHelper.getInstance().isPrivateMode());
        } else if (id == R.id.button_menu_settings) {
            // Settings open through an implicit intent with the action setting_action and the
            // default category, so any activity declaring that action can handle it.
            Intent intent = new Intent("setting_action");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            fragment.startActivity(intent);
        } else if (id == R.id.button_menu_share) {
            // With no share info the click is only logged, and the method returns with the popup
            // still showing.
            if (fragment.shareInfo == null) {
                Logger.error(WebFragment.TAG, "shareInfo is null");
                return;
            }
            // A true result from showShareDialog also leaves the popup open; false falls through
            // to the dismissal below.
            if (fragment.showShareDialog()) {
                return;
            }
        }
        PopupHelper.dismissPopup(fragment.menuPopup);
    }

}
