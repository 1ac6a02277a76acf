/*
 * Plays voice clips through a single static MediaPlayer shared by every caller, so only one clip
 * sounds at a time. playSound reuses and resets the player, pause and resume toggle it, and
 * release frees it so the next playSound builds a fresh one.
 */
package com.evmetro.znj.radio.formdetail.manage;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * 播放语音评论
 */
public class MediaManager {

    public static MediaPlayer mPlayer;
    /**
     * Set only by pause, so resume restarts a clip this class paused, never one that simply ended.
     */
    private static boolean isPause;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            // reset stops any clip in progress, so starting a new clip cuts off the previous one.
            mPlayer.reset();
        }
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.setDataSource(filePath);
            // prepare loads synchronously before start; any failure is logged and the clip just
            // doesn't play.
            mPlayer.prepare();
            mPlayer.start();
            isPause = false;
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            Log.e("MediaManager", "play " + filePath, e);
        }
    }

    public static void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (mPlayer != null && isPause) {
            mPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
