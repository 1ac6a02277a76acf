/*
 * Thin wrappers that pass the tag and message straight to android.util.Log at debug, info or error
 * level.
 */
package com.galnefen.connectevent.base;

import android.util.Log;

/**
 * SDK 日志
 */
public class ManageLog {

    public static void D(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void I(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void E(String tag, String msg) {
        Log.e(tag, msg);
    }
}
