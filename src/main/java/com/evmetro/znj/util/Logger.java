/*
 * Thin wrappers over android.util.Log that forward only when LOG_ENABLE is true; since it is a
 * false compile-time constant, every call currently does nothing.
 */
package com.evmetro.znj.util;

import android.util.Log;

public class Logger {
    private static final boolean LOG_ENABLE = false;

    public static void v(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.e(tag, msg);
        }
    }

}
