/*
 * Records microphone audio into uniquely named .amr files under one directory. One shared instance
 * is made on the first getInstance call. prepareAudio creates the file, starts recording and then
 * notifies the single registered listener; getVoiceLevel samples loudness while recording. release
 * stops and keeps the file, while cancel stops and deletes it. isPrepared and mCurrentFilePath
 * carry state between these calls.
 */
package com.evmetro.znj.radio.formdetail.manage;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 录音：录到指定目录下的 amr 文件
 */
public class AudioManager {

    /**
     * Shared instance: the dir passed on the first getInstance call fixes the directory, and dirs
     * passed on later calls are ignored.
     */
    public static AudioManager mInstance;

    private MediaRecorder mMediaRecorder;
    private final String mDir;
    private String mCurrentFilePath;
    private boolean isPrepared;
    private AudioStateListener mListener;

    public interface AudioStateListener {
        void wellPrepared();
    }

    private AudioManager(String dir) {
        mDir = dir;
    }

    public static AudioManager getInstance(String dir) {
        if (mInstance == null) {
            synchronized (AudioManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioManager(dir);
                }
            }
        }
        return mInstance;
    }

    public void setOnAudioStateListener(AudioStateListener listener) {
        mListener = listener;
    }

    public void prepareAudio() {
        try {
            // Cleared first, so a failure below leaves getVoiceLevel returning 1 and the listener
            // uncalled.
            isPrepared = false;
            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A random UUID name gives each take its own file in the directory.
            File file = new File(dir, UUID.randomUUID().toString() + ".amr");
            mCurrentFilePath = file.getAbsolutePath();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isPrepared = true;
            // Runs on the caller's thread inside prepareAudio, so the listener sees recording
            // already started.
            if (mListener != null) {
                mListener.wellPrepared();
            }
        } catch (IOException | RuntimeException e) {
            Log.e("AudioManager", "record", e);
        }
    }

    /**
     * 音量等级 1~maxLevel
     */
    public int getVoiceLevel(int maxLevel) {
        if (isPrepared) {
            try {
                // getMaxAmplitude ranges over 0..32767, so the result spans 1..maxLevel. With
                // maxLevel 7: amplitude 0 gives 1, 16384 gives 7*16384/32768+1 = 4, and 32767
                // gives 6+1 = 7.
                return maxLevel * mMediaRecorder.getMaxAmplitude() / 32768 + 1;
            } catch (IllegalStateException e) {
                Log.e("AudioManager", "level", e);
            }
        }
        return 1;
    }

    public void release() {
        if (mMediaRecorder != null) {
            try {
                // stop throws when nothing was captured, as after a very short press; catching it
                // still lets the recorder be released below.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.e("AudioManager", "stop", e);
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        isPrepared = false;
    }

    public void cancel() {
        release();
        if (mCurrentFilePath != null) {
            new File(mCurrentFilePath).delete();
            // Clearing the path means getCurrentFilePath returns null until the next prepareAudio.
            mCurrentFilePath = null;
        }
    }

    /**
     * release leaves this path set, so it stays readable after a kept recording.
     */
    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }
}
