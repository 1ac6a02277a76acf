/*
 * Checks that the app, or its caller over IPC, holds every permission listed.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * SDK 所需权限检查
 */
public class PermissionUtil {

    public static boolean checkSelfPermission(Context context, String[] permissions) {
        // Stops at the first one not granted; an empty array returns true.
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
