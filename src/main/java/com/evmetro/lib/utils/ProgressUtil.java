/*
 * Each instance shows at most one progress dialog. Every show variant goes through show(), which
 * first dismisses the dialog this instance holds and then builds a new one. The loading and
 * progress variants show no message, and the reward variant shows the given text.
 */
package com.evmetro.lib.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框：同一时刻只显示一个
 */
public class ProgressUtil {

    private ProgressDialog mDialog;

    /**
     * Returns a new object on every call, so a dialog can only be dismissed through the same
     * object that showed it.
     */
    public static ProgressUtil instance() {
        return new ProgressUtil();
    }

    public void showLoading(Context context, boolean cancelable) {
        show(context, cancelable, null);
    }

    public void showProgress(Context context, boolean cancelable) {
        show(context, cancelable, null);
    }

    public void showRewardProgress(Context context, boolean cancelable, String message) {
        show(context, cancelable, message);
    }

    private void show(Context context, boolean cancelable, String message) {
        dismiss();
        mDialog = new ProgressDialog(context);
        mDialog.setCancelable(cancelable);
        // A touch outside the dialog never cancels it, even when cancelable lets the back key do
        // so.
        mDialog.setCanceledOnTouchOutside(false);
        if (message != null) {
            mDialog.setMessage(message);
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The reference is cleared even when the dialog was no longer showing, so the old dialog
        // and its Context are not kept.
        mDialog = null;
    }
}
