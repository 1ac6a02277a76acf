/*
 * Reads a whole asset file as UTF-8 text and writes text to a file path.
 */
package com.galnefen.connectevent.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 把 assets 中的引擎配置文件复制到 sd 卡
 */
class AppInstallReceiver {

    /**
     * Reads in 1 KB chunks until EOF, then decodes the collected bytes as UTF-8. A missing or
     * unreadable asset returns "", the same as an empty file, and the stream is closed either way.
     */
    static String readAssets(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static void writeFileSdcardFile(String fileName, String content) throws IOException {
        // Opens without append, so an existing file is overwritten. A missing parent directory
        // throws IOException to the caller, and the stream is closed even if the write fails.
        FileOutputStream out = new FileOutputStream(fileName);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
