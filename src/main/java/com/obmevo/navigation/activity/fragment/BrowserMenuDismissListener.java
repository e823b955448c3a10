/*
 * Popup dismiss listener that hides the browser fragment's menu divider whenever the menu popup
 * closes, however it was dismissed.
 */
package com.obmevo.navigation.activity.fragment;

import android.widget.PopupWindow;

final class BrowserMenuDismissListener implements PopupWindow.OnDismissListener {

    final BrowserFragment fragment;

    BrowserMenuDismissListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.hideMenuDivider();
    }

}
