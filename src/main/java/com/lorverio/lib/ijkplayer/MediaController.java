/*
 * Overlay controller that drives a MediaPlayerControl. The pause button toggles play and pause,
 * the replay button seeks to 0 and starts, the full-screen button flips orientation, and a 0-1000
 * seek bar maps onto the duration. show makes the bar visible, refreshes progress, and posts two
 * runnables: a progress tick that reschedules once per playback second while playing, and a
 * fade-out that hides the bar after a timeout. Child views are bound in onFinishInflate, so the
 * controller must be inflated from a layout holding those ids before it is used.
 */
package com.lorverio.lib.ijkplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * 播放控制条：播放/暂停、进度、全屏、重播
 */
public class MediaController extends FrameLayout {

    /**
     * Milliseconds before show() hides the bar again.
     */
    private static final int DEFAULT_TIMEOUT = 3000;

    private MediaPlayerControl mPlayer;
    private ImageButton mPauseButton;
    private ImageButton mReplayButton;
    private ImageButton mFullScreenButton;
    private SeekBar mSeekBar;
    private TextView mCurrentTime;
    private TextView mEndTime;
    /**
     * True while the user drags the seek bar. setProgress and the tick stop updating, so the thumb
     * is not pulled back.
     */
    private boolean mDragging;
    /**
     * Video size used by toggleScreen. Both values stay 0 until setVideoSize is called.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    public MediaController(Context context) {
        super(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPauseButton = (ImageButton) findViewById(R.id.ijkplayer_pause);
        mReplayButton = (ImageButton) findViewById(R.id.ijkplayer_replay);
        mFullScreenButton = (ImageButton) findViewById(R.id.ijkplayer_full_screen);
        mSeekBar = (SeekBar) findViewById(R.id.ijkplayer_seek_bar);
        mCurrentTime = (TextView) findViewById(R.id.ijkplayer_current_time);
        mEndTime = (TextView) findViewById(R.id.ijkplayer_end_time);
        // Progress is kept in thousandths of the duration; for example, 30000 ms of 120000 ms
        // shows as 250.
        mSeekBar.setMax(1000);

        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer == null) {
                    return;
                }
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
                // show() refreshes the icon to the new state and restarts the fade timer.
                show();
            }
        });
        mReplayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer == null) {
                    return;
                }
                // Seeks first so that playback restarts from the beginning.
                mPlayer.seekTo(0);
                mPlayer.start();
                show();
            }
        });
        mFullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleScreen();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. Programmatic setProgress calls arrive with fromUser false
                // and are ignored here.
                if (!fromUser || mPlayer == null) {
                    return;
                }
                // The long cast keeps the product in range; for example, a 7,200,000 ms duration
                // times progress 1000 would exceed int's maximum.
                int position = (int) ((long) mPlayer.getDuration() * progress / 1000);
                mPlayer.seekTo(position);
                mCurrentTime.setText(stringForTime(position));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // show(0) keeps the bar up with no timeout during the drag, and the tick it posted
                // is then removed.
                show(0);
                mDragging = true;
                removeCallbacks(mShowProgress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clearing the flag before show() lets setProgress read the player again and
                // restarts the three-second timeout.
                mDragging = false;
                show();
            }
        });
    }

    /**
     * The icon is updated at once; progress waits for the next show.
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * A timeout of 0 or less keeps the bar visible until hide is called. Each call resets to the
     * pause button and cancels any pending tick and fade-out before posting new ones, so only one
     * of each is queued.
     */
    public void show(int timeout) {
        setVisibility(VISIBLE);
        mReplayButton.setVisibility(GONE);
        mPauseButton.setVisibility(VISIBLE);
        setProgress();
        updatePausePlay();
        removeCallbacks(mShowProgress);
        post(mShowProgress);
        removeCallbacks(mFadeOut);
        if (timeout > 0) {
            postDelayed(mFadeOut, timeout);
        }
    }

    /**
     * show(0) runs first because it resets the button visibility. Replay then replaces pause, and
     * the bar stays up with no timeout.
     */
    public void showRePlay() {
        show(0);
        mPauseButton.setVisibility(GONE);
        mReplayButton.setVisibility(VISIBLE);
    }

    /**
     * Cancels both pending runnables so that a hidden bar does no more progress work.
     */
    public void hide() {
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    /**
     * 全屏与竖屏切换，横向的视频全屏时横屏播放
     */
    public void toggleScreen() {
        // Orientation can only be requested through an Activity; other contexts are ignored.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        // Landscape goes back to portrait, and so does any portrait-shaped video. For example,
        // 1920x1080 viewed in portrait requests landscape, while 720x1280 always gets portrait.
        // With no size set yet, 0 < 0 is false, so landscape is requested.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || mVideoWidth < mVideoHeight) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Refreshes the display, then reschedules to land on the next whole second of playback: at
     * position 12,345 ms it waits 655 ms. It stops rescheduling while dragging, while hidden, or
     * when not playing.
     */
    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = setProgress();
            if (!mDragging && isShowing() && mPlayer != null && mPlayer.isPlaying()) {
                postDelayed(mShowProgress, 1000 - (pos % 1000));
            }
        }
    };

    /**
     * Returns the current position, or 0 without a player or during a drag. The seek bar moves
     * only when the duration is positive, but the texts are set anyway, so a duration of -1
     * displays as 00:00.
     */
    private int setProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        if (duration > 0) {
            mSeekBar.setProgress((int) (1000L * position / duration));
        }
        // The buffer percentage is scaled to the 0-1000 range; for example, 40 becomes 400.
        mSeekBar.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
        mEndTime.setText(stringForTime(duration));
        mCurrentTime.setText(stringForTime(position));
        return position;
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    private void updatePausePlay() {
        if (mPlayer == null) {
            return;
        }
        mPauseButton.setImageResource(mPlayer.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * Formats as mm:ss, or h:mm:ss once there is a full hour: 65,000 ms gives 01:05 and 3,725,000
     * ms gives 1:02:05. Zero or negative input gives 00:00.
     */
    private static String stringForTime(int timeMs) {
        if (timeMs <= 0) {
            return "00:00";
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
