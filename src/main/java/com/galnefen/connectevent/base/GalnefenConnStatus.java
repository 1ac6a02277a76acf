/*
 * Process-wide connection status in one static int. It starts at 0 until setCurConnStatus stores a
 * new value.
 */
package com.galnefen.connectevent.base;

/**
 * 当前与服务的连接状态
 */
public class GalnefenConnStatus {

    private static int curConnStatus = 0;

    public static int getCurConnStatus() {
        return curConnStatus;
    }

    public static void setCurConnStatus(int connStatus) {
        curConnStatus = connStatus;
    }
}
