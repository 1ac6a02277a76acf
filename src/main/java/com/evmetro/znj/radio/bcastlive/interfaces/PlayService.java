/*
 * Declares the player-service controls a page uses: open a list at a start index, play, pause,
 * next, previous, seek, and queries for playback state, timing, buffering and the audio lists.
 */
package com.evmetro.znj.radio.bcastlive.interfaces;

import com.evmetro.znj.radio.bcastlive.bean.AudioItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放服务对页面提供的操作
 */
public interface PlayService {

    void openAudio(ArrayList<AudioItem> audioItems, int position);

    void start();

    void pause();

    void next();

    void pre();

    void seekTo(int position);

    boolean isPlaying();

    int getDuration();

    int getCurrentPosition();

    /** 缓冲进度，百分比 */
    int getSecondaryProgress();

    int getPlayUriPosition();

    AudioItem getCurrentAudioItem();

    List<AudioItem> getAllAudioItems();
}
