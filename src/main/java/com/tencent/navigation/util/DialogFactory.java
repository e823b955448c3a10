package com.tencent.navigation.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.navigation.AppConst;

/**
 * Builds the app's dialogs from the option objects of AppConst.
 */
public final class DialogFactory {

    /** A dialog titled with the item's label holding its view, with its confirm and cancel buttons. */
    public static Dialog create(Context context, final AppConst.ActionItem item) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(item.label).setView(item.view)
                .setPositiveButton(item.confirmText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        item.onConfirm();
                    }
                }).setNegativeButton(item.cancelText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        item.onCancel();
                    }
                }).create();
        // Button taps dismiss the dialog too, so onDismiss also runs after onConfirm or onCancel,
        // and on back or an outside touch.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                item.onDismiss();
            }
        });
        return dialog;
    }

    /** Asks the message; OK runs the listener. */
    public static Dialog showConfirm(Activity activity, final AppConst.ActionListener listener, String message) {
        // Already shown when returned; callers should not call show() again.
        return new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        listener.onAction();
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    /** A list of the option's items titled with its label; a tap goes to the option. */
    public static Dialog showSingleChoice(Activity activity, final AppConst.SingleChoiceOption option) {
        // which is the index of the tapped entry in option.items; the dialog closes after the tap.
        return new AlertDialog.Builder(activity).setTitle(option.label).setCancelable(option.cancelable)
                .setItems(option.items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        option.onClick(d, which);
                    }
                }).show();
    }
}
