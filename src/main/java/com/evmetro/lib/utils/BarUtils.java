/*
 * Reads the status bar height in pixels from the system dimension resource, and returns 0 when
 * that resource is not found.
 */
package com.evmetro.lib.utils;

import android.content.Context;

public class BarUtils {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
