/*
 * Playback operations a controller calls: start, pause and seek, plus queries for duration,
 * position, playing state and buffer percentage.
 */
package com.lorverio.lib.ijkplayer;

public interface MediaPlayerControl {

    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    boolean isPlaying();

    int getBufferPercentage();
}
