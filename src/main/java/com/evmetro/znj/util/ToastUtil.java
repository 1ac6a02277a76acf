/*
 * Static toast helpers that all draw on the application context from ZNJApplication, so they need
 * no Activity. String-resource overloads resolve the text first and then delegate to the String
 * versions. The success and error variants, and the two-line custom view, show the toast centered
 * on screen.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmetro.znj.ZNJApplication;

/**
 * Toast 工具类
 */
public class ToastUtil {

    private static Context getContext() {
        return ZNJApplication.getInstance().getContext();
    }

    public static void showShortToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(@StringRes int resId) {
        // The resource is resolved here, so an invalid id fails at getString before any toast is
        // made.
        showShortToast(getContext().getString(resId));
    }

    public static void showShortToast(@StringRes int resId, Object... args) {
        // args fill the format placeholders in the resource string, as with getString(resId,
        // args).
        showShortToast(getContext().getString(resId, args));
    }

    public static void showLongToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(@StringRes int resId) {
        showLongToast(getContext().getString(resId));
    }

    /**
     * Success and error toasts look identical: both are a short toast centered on screen.
     */
    public static void showSuccessWithMsg(String msg) {
        showCenterToast(msg);
    }

    public static void showErrorWithMsg(String msg) {
        showCenterToast(msg);
    }

    /**
     * 两行文字的提示
     */
    public static void showCustomView(String bottomText, String subText) {
        // The two TextViews stack vertically in a centered LinearLayout; bottomText is shown
        // first, above subText.
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView bottom = new TextView(context);
        bottom.setText(bottomText);
        TextView sub = new TextView(context);
        sub.setText(subText);
        layout.addView(bottom);
        layout.addView(sub);
        Toast toast = new Toast(context);
        toast.setView(layout);
        // Zero offsets put the toast at the exact center instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private static void showCenterToast(String msg) {
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
