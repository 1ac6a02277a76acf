/*
 * Streams one article's audio through a MediaPlayer, keeping a play/pause icon and a seek bar in
 * step. The first pauseOrPlayer call resets the player, sets the source and prepares
 * asynchronously behind a loading progress, and onPrepared starts playback and dismisses it; later
 * calls only toggle pause and start. A Timer ticks every second on its own thread and, while audio
 * plays and the bar is not pressed, posts to handleProgress, which moves the bar on the main
 * thread. stop releases the player and cancels the timer, so a fresh instance is needed after it.
 */
package com.evmetro.znj.news.play;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class NewsAudioPlay implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    public MediaPlayer mediaPlayer;
    private Timer mTimer = new Timer();
    private boolean isPrepare = false;
    /**
     * isPause is set by pause and stop so that an error after a deliberate stop shows no toast;
     * onError then clears it.
     */
    private boolean isFirst = true, isPause = false;//是否首次播放,是否是停止播放
    private String audioUrl;
    private Context context;
    private SeekBar skbProgress;
    private ImageView play_iv;
    private Handler mHandler;

    public NewsAudioPlay(Context _context, SeekBar seekBar, ImageView imageView, Handler handler) {
        this.context = _context;
        this.skbProgress = seekBar;
        this.play_iv = imageView;
        this.mHandler = handler;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            // mediaPlayer错误监听器
            mediaPlayer.setOnErrorListener(this);
        } catch (Exception e) {
            Log.e("mediaPlayer", "error", e);
        }
        // Starts ticking at once with a one-second period, even before any audio is loaded.
        mTimer.schedule(mTimerTask, 0L, 1000L);
    }

    public void setAudioUrl(String str) {
        this.audioUrl = str;
    }

    public void play() {//继续播放
        mediaPlayer.start();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void playUrl() {//首次播放
        if (TextUtils.isEmpty(audioUrl)) {
            ToastUtil.showShortToast(R.string.toast_audioplay_no_data);
            return;
        }
        try {
            if (progressUtil == null)
                progressUtil = ProgressUtil.instance();
            progressUtil.showRewardProgress(context, false, "加载中...");
            // reset returns the player to its idle state, which setDataSource requires.
            mediaPlayer.reset();// 把各项参数恢复到初始状态
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync(); // 进行缓冲
            // isFirst is cleared only after prepareAsync is called without error; on an exception
            // it stays true, so the next tap retries from scratch.
            isFirst = false;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast(R.string.toast_audioplay_error);
        }
    }

    public void pauseOrPlayer() {//是否播放或暂停
        if (isPlaying()) {
            pause();
            play_iv.setImageResource(R.drawable.news_audio_play_icon);
        } else {
            if (isFirst)
                playUrl();
            else
                play();
            play_iv.setImageResource(R.drawable.news_audio_pause_icon);
        }
    }

    ProgressUtil progressUtil;

    public void pause() {
        isFirst = false;
        isPause = true;
        mediaPlayer.pause();
    }

    public void stop() {
        isPause = true;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mTimer.cancel();
        if (progressUtil != null)
            progressUtil.dismiss();
        // Discards queued progress updates so that none run against the released player.
        handleProgress.removeCallbacksAndMessages(null);
    }

    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (mediaPlayer == null)
                return;
            try {
                // Skipping updates while the bar is pressed keeps the timer from fighting the
                // user's drag.
                if (mediaPlayer.isPlaying() && !skbProgress.isPressed()) {
                    handleProgress.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    Handler handleProgress = new Handler() {
        public void handleMessage(Message msg) {
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();

            if (duration > 0) {
                // Scales position to the bar range; with max 100, position 45000 and duration
                // 180000 the result is 100*45000/180000 = 25.
                long pos = (long) (skbProgress.getMax() * position / duration);
                skbProgress.setProgress((int) pos);
            }
        }

        ;
    };

    @Override
    public void onCompletion(MediaPlayer arg0) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (progressUtil != null)
            progressUtil.dismiss();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent is the buffered share from 0 to 100, written as the secondary progress as it is.
        skbProgress.setSecondaryProgress(percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The error code is forwarded to the owner's handler; the presenter's handler dismisses
        // its progress whatever the code.
        mHandler.sendEmptyMessage(what);
        if (!isPause)
            ToastUtil.showShortToast(R.string.toast_audioplay_error);
        else
            isPause=false;
        if (progressUtil != null)
            progressUtil.dismiss();

        return false;
    }
}
