/*
 * Key listener for a popup's content view that closes the popup when the menu key goes down.
 */
package com.obmevo.navigation.util;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

final class MenuKeyListener implements View.OnKeyListener {
    final PopupWindow window;

    MenuKeyListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        boolean ret = false;

        // Only the down event is consumed; the up event and other keys return false and pass on.
        if (KeyEvent.KEYCODE_MENU == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            PopupHelper.dismissPopup(window);

            ret = true;
        }

        return ret;
    }

}
