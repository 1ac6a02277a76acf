/*
 * Reads and writes string values in the app's default SharedPreferences.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtils {

    public static String getString(String key, String defValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void putString(String key, String value, Context context) {
        // apply() writes to disk asynchronously, but the new value is in memory at once, so a
        // following getString already sees it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
