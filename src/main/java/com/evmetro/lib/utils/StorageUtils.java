/*
 * Returns app storage directories, preferring external storage and falling back to internal
 * storage when the external directory is null, for example when external storage is unavailable.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static File getExternalImgFilesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // Only the pictures directory is created on demand; the cache directory is returned as the
        // Context gives it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
