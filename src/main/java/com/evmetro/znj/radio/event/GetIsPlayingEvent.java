/*
 * Immutable event carrying whether the radio is playing, fixed at construction.
 */
package com.evmetro.znj.radio.event;

/**
 * 电台当前是否在播放
 */
public class GetIsPlayingEvent {
    private final boolean isPlaying;

    public GetIsPlayingEvent(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean isPlaying() {
        return isPlaying;
    }
}
