/*
 * Static radio state shared across the app. pausePlayMusic and startPlayMusic bracket other sound,
 * such as a voice comment played in PostDetailAdapter, and each sends a StartAndStopEvent over
 * RxBus.
 */
package com.evmetro.znj.radio.formdetail.bean;

import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.znj.radio.event.StartAndStopEvent;

/**
 * 电台播放的全局状态：录音、放语音时暂停电台，结束后恢复
 */
public class BroadGlobal {

    /** 电台是否在播放，由播放服务更新 */
    private static boolean sPlaying;
    /** 是否由录音暂停了电台 */
    private static boolean sPausedByRecord;

    public static void setPlaying(boolean playing) {
        sPlaying = playing;
    }

    public static boolean isPlaying() {
        return sPlaying;
    }

    /**
     * Stops the radio only if it is playing, and remembers that it did so.
     */
    public static void pausePlayMusic() {
        if (sPlaying) {
            sPausedByRecord = true;
            send(false);
        }
    }

    /**
     * Resumes only when pausePlayMusic stopped the radio, so a radio the user stopped stays
     * stopped; a second call sends nothing.
     */
    public static void startPlayMusic() {
        if (sPausedByRecord) {
            sPausedByRecord = false;
            send(true);
        }
    }

    private static void send(boolean play) {
        StartAndStopEvent event = new StartAndStopEvent();
        event.setStartAndStopPlay(play);
        RxBus.getInstance().send(event);
    }
}
