/*
 * Reads the app's own package name and its version code.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure for the app's own package returns 0 instead of throwing, so callers
            // must treat 0 as unknown.
            return 0;
        }
    }
}
