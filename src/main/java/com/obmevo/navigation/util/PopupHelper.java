/*
 * Builds, shows and hides the menu popup: createMenuPopup inflates the layout and wires
 * MenuKeyListener, bindClickListeners attaches handlers by view id, and showPopup and dismissPopup
 * toggle focus around showing and hiding.
 */
package com.obmevo.navigation.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.obmevo.navigation.R;

import java.util.Map;

public class PopupHelper {
    private final static String TAG = PopupHelper.class.getSimpleName();

    public static PopupWindow createMenuPopup(Context context) {
        final LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = layoutInflater.inflate(R.layout.popup_window_browser_menu, null);
        final PopupWindow window = new PopupWindow(view);
        window.setBackgroundDrawable(view.getBackground());
        window.setOutsideTouchable(true);
        window.update();
        window.setTouchable(true);
        // Lets the content view take focus so its key listener receives the menu key.
        view.setFocusableInTouchMode(true);

        /** 按键监听，按下菜单键时关闭弹窗 */
        view.setOnKeyListener(new MenuKeyListener(window));

        bindClickListeners(window, null);

        return window;
    }

    public static PopupWindow bindClickListeners(PopupWindow window, Map<Integer, View.OnClickListener> listeners) {
        if (listeners != null && window != null) {
            final View view = window.getContentView();
            for (final Integer i : listeners.keySet()) {
                // Each key must be an id in the content view; otherwise findViewById returns null
                // and this call throws.
                view.findViewById(i).setOnClickListener(listeners.get(i));
            }
        }

        return window;
    }

    public static PopupWindow showPopup(View parent, PopupWindow window) {
        if (parent != null && window != null) {
            // Focus is set just before showing and cleared in dismissPopup, so the window takes
            // key input only while shown.
            window.setFocusable(true);
            // NO_GRAVITY with offsets 0, 0 places it at the top-left of the parent's window.
            window.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }

        return window;
    }

    public static void dismissPopup(PopupWindow window) {
        if (window != null) {
            window.dismiss();
            window.setFocusable(false);
        }
    }

}
