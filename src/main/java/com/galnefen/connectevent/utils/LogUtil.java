/*
 * Debug logging that always uses the tag "Galnefen".
 */
package com.galnefen.connectevent.utils;

import android.util.Log;

/**
 * SDK 调试日志
 */
public class LogUtil {

    private static final String TAG = "Galnefen";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
