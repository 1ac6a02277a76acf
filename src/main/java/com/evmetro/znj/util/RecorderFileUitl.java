/*
 * Supplies the record folder under the app's internal files directory, creating it with any
 * parents when absent, and reduces a path to its file name.
 */
package com.evmetro.znj.util;

import android.content.Context;

import java.io.File;

/**
 * 录音文件
 */
public class RecorderFileUitl {

    private static final String RECORD_DIR = "record";

    public static File getAppRecordDir(Context context) {
        File dir = new File(context.getFilesDir(), RECORD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getRecorderFileName(String filePath) {
        return new File(filePath).getName();
    }
}
