/*
 * Process-wide video call values kept in static fields, read and written through static accessors.
 * All start at zero or false except the remote rotation.
 */
package com.galnefen.connectevent.base;

/**
 * 通话中的视频数据：本地与远端的旋转角度、视频格式、监控状态
 */
public class CallingData {

    private static int status = 0;
    private static int localrotate = 0;
    /**
     * Starts at -1, not 0, so it can be told apart from a rotation that has been set.
     */
    private static int remoterotate = -1;
    private static int videoformat = 0;
    private static boolean monitorX1 = false;

    public static void setStatus(int callingStatus) {
        status = callingStatus;
    }

    public static int getLocalrotate() {
        return localrotate;
    }

    public static void setLocalrotate(int rotate) {
        localrotate = rotate;
    }

    public static int getRemoterotate() {
        return remoterotate;
    }

    public static void setRemoterotate(int rotate) {
        remoterotate = rotate;
    }

    public static int getVideoformat() {
        return videoformat;
    }

    public static boolean isMonitorX1() {
        return monitorX1;
    }
}
