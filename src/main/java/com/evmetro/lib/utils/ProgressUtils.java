/*
 * Holds one process-wide progress dialog in a static field. Showing a new dialog dismisses the
 * previous one first, and dismiss() drops the reference whether or not the dialog was still
 * visible.
 */
package com.evmetro.lib.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtils {

    private static ProgressDialog sDialog;

    public static void showProgressDialog(Context context, String message, boolean cancelable) {
        dismiss();
        sDialog = new ProgressDialog(context);
        sDialog.setMessage(message);
        sDialog.setCancelable(cancelable);
        sDialog.show();
    }

    public static void dismiss() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
