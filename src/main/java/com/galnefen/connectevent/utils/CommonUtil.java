/*
 * Device and environment checks: network state, rapid repeat clicks, storage paths, screen size,
 * and camera and microphone availability.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * SDK 通用工具
 */
public class CommonUtil {

    /**
     * Shared by every caller of isFastDoubleClick, so clicks on different views count as the same
     * sequence.
     */
    private static long lastClickTime;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not connected, such as one still connecting, counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    /**
     * 距上次调用不足 interval 毫秒
     */
    public static synchronized boolean isFastDoubleClick(int interval) {
        // The timestamp is stored on every call, even when it returns true. With calls at 1000,
        // 1300 and 1900 ms and a 500 ms interval, the results are false (first call, since
        // lastClickTime was 0), true (300 ms) and false (600 ms).
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        lastClickTime = time;
        // A negative delta, from the clock moving backwards, counts as not a double click.
        return delta >= 0 && delta < interval;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public static String getSDPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // With no mounted external storage this falls back to the system data directory. The
        // Context overload falls back to the app's private files directory instead.
        return Environment.getDataDirectory().getAbsolutePath();
    }

    public static String getSDPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE;
    }

    /**
     * 可用的摄像头：0 只有后置，1 只有前置，2 前后都有，-1 没有
     */
    public static int getCameraUse() {
        boolean hasBack = false;
        boolean hasFront = false;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Cameras that face neither front nor back are skipped. With no cameras at all, both flags
        // stay false and the result is -1.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                hasBack = true;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                hasFront = true;
            }
        }
        if (hasBack && hasFront) {
            return 2;
        }
        if (hasFront) {
            return 1;
        }
        return hasBack ? 0 : -1;
    }

    /**
     * 摄像头能否打开
     */
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            // Camera.open opens the first back-facing camera and returns null if there is none. So
            // a device with only a front camera reports false here.
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                // Released in finally so the camera is not left open for other apps, whether the
                // check passed or not.
                camera.release();
            }
        }
    }

    /**
     * 能否录音
     */
    public static boolean isRecordUsefull() {
        int sampleRate = 8000;
        // 8 kHz mono 16-bit is a minimal setup to probe the microphone.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
            // Recording that does not actually start, for example because another app holds the
            // mic, shows up as a state other than RECORDING. Construction or start errors are
            // caught and return false.
            boolean recording = record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
            record.stop();
            return recording;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) {
                record.release();
            }
        }
    }
}
