/*
 * Process-wide call state kept in static fields. status starts at 0 and mute at false; the plain
 * getters and setters do no locking.
 */
package com.galnefen.connectevent.base;

/**
 * 当前通话状态（4 为通话中）与静音状态
 */
public class CallStatus {

    private static int status = 0;
    private static boolean mute = false;

    public static int getStatus() {
        return status;
    }

    public static void setStatus(int callStatus) {
        status = callStatus;
    }

    public static boolean isMute() {
        return mute;
    }

    public static void setMuteStatus(boolean isMute) {
        mute = isMute;
    }
}
