/*
 * Event whose single flag asks the radio to start (true) or stop (false); BroadGlobal sends it
 * over RxBus.
 */
package com.evmetro.znj.radio.event;

/**
 * 开始或停止电台播放（如视频开始播放时停止电台）
 */
public class StartAndStopEvent {
    private boolean startAndStopPlay;

    public boolean isStartAndStopPlay() {
        return startAndStopPlay;
    }

    public void setStartAndStopPlay(boolean startAndStopPlay) {
        this.startAndStopPlay = startAndStopPlay;
    }
}
