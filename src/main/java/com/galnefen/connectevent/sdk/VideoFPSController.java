/*
 * Lets a frame through only if at least 1000 / 20 = 50 ms have passed since the last one that got
 * through, capping output near 20 fps. The first call always passes, because lastPushTime starts
 * at 0.
 */
package com.galnefen.connectevent.sdk;

/**
 * 控制摄像头帧的推送帧率：距上次推送满一帧的间隔才推送
 */
class VideoFPSController {

    private static final int FPS = 20;
    private static long lastPushTime;

    static synchronized boolean isPush() {
        long now = System.currentTimeMillis();
        if (now - lastPushTime >= 1000 / FPS) {
            lastPushTime = now;
            return true;
        }
        return false;
    }
}
