/*
 * Plays one media URI in a SurfaceView through an IjkMediaPlayer and keeps two states:
 * mCurrentState is what the player has reached, and mTargetState is what callers asked for.
 * Because of this, start, pause and seekTo calls made before preparation are remembered and
 * applied in onPrepared. setVideoPath opens a new player. The surface callback attaches or
 * detaches the display as the surface comes and goes. The player's listeners update state, the
 * measured size and the attached controller. MediaPlayerControl calls act on the player only after
 * preparation has finished.
 */
package com.lorverio.lib.ijkplayer;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 基于ijkplayer的播放View：SurfaceView显示画面，IMediaController控制播放
 */
public class IjkVideoView extends FrameLayout implements MediaPlayerControl {

    /**
     * Lifecycle states. isInPlaybackState treats PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED
     * as states where the player may be queried or driven.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * mCurrentState tracks the player. mTargetState records the caller's last request and survives
     * release(false), so a reopened player can still start once prepared.
     */
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;

    private Uri mUri;
    private IMediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    private final MeasureHelper mMeasureHelper;
    private final SurfaceView mSurfaceView;
    protected IMediaController mMediaController;

    /**
     * Position to seek to once preparation finishes. 0 means none is pending, so a pending seek to
     * 0 is simply dropped.
     */
    private int mSeekWhenPrepared;
    /**
     * Last percentage from the buffering callback, reset to 0 for each new player.
     */
    private int mCurrentBufferPercentage;

    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The SurfaceView sizes itself through mMeasureHelper. Its onMeasure runs only during a
        // later layout pass, and by then the helper below has been assigned.
        mSurfaceView = new SurfaceView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
            }
        };
        mMeasureHelper = new MeasureHelper(mSurfaceView);
        // mSHCallback is a field initializer, so it is already set when the constructor body runs.
        mSurfaceView.getHolder().addCallback(mSHCallback);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Replaces the source and drops any pending seek. openVideo frees the previous player but
     * keeps the target state.
     */
    public void setVideoPath(String path) {
        mUri = Uri.parse(path);
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Hides the previous controller before swapping it out. Attachment happens here only if a
     * player already exists; otherwise openVideo attaches the controller later.
     */
    public void setMediaController(IMediaController controller) {
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        attachMediaController();
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    /**
     * Called from onPrepared and from the size-change callback. requestLayout makes the surface
     * measure again with the new aspect ratio, so, for example, 1920x1080 content in a taller view
     * is letterboxed.
     */
    protected void setVideoSize(int width, int height) {
        mMeasureHelper.setVideoSize(width, height);
        mSurfaceView.requestLayout();
        if (mMediaController != null) {
            mMediaController.setVideoSize(width, height);
        }
    }

    /**
     * Does nothing without a URI. Otherwise it builds a fresh player wired to this view's
     * listeners and starts asynchronous preparation, which continues in onPrepared.
     */
    private void openVideo() {
        if (mUri == null) {
            return;
        }
        // release(false) frees any old player without clearing mTargetState, so a start requested
        // before the path changed still takes effect.
        release(false);
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        mMediaPlayer.setOnErrorListener(mErrorListener);
        mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        mCurrentBufferPercentage = 0;
        try {
            mMediaPlayer.setDataSource(getContext(), mUri, null);
            // If the surface does not exist yet, surfaceCreated attaches it later.
            if (mSurfaceHolder != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
            // The controller is attached disabled at this point, because PREPARING is not a
            // playback state; onPrepared enables it.
            attachMediaController();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, 1, 0);
        }
    }

    /**
     * Needs both a player and a controller. The controller's enabled state mirrors
     * isInPlaybackState.
     */
    private void attachMediaController() {
        if (mMediaPlayer != null && mMediaController != null) {
            mMediaController.setAnchorView(this);
            mMediaController.setMediaPlayer(this);
            mMediaController.setEnabled(isInPlaybackState());
        }
    }

    /**
     * State is set to PREPARED first so that seekTo and start below pass isInPlaybackState. The
     * order is: notify the caller, enable the controller, apply any pending seek, size the
     * surface, then start only if start was requested earlier.
     */
    private final IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            if (mMediaController != null) {
                mMediaController.setEnabled(true);
            }
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared);
            }
            // Zero sizes are skipped, so the measure helper keeps its previous values.
            if (mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
            }
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            setVideoSize(width, height);
        }
    };

    /**
     * Both states move to completed, so the target is no longer PLAYING and a later reopen does
     * not start on its own. The controller is then asked to show its replay state.
     */
    private final IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mMediaController != null) {
                mMediaController.showReplay();
            }
        }
    };

    /**
     * Marks both states ERROR, so later start and seek calls only record targets. It then hides
     * the controller, forwards the error to the caller, and returns true to report the error as
     * handled.
     */
    private final IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            if (mMediaController != null) {
                mMediaController.hide();
            }
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mp, what, extra);
            }
            return true;
        }
    };

    /**
     * Caches the percentage for getBufferPercentage before forwarding it.
     */
    private final IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            mCurrentBufferPercentage = percent;
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }
    };

    /**
     * Tracks the surface so that openVideo knows whether a display can be attached yet.
     */
    private final SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // 画面销毁后继续在后台播放声音，直到stopBackgroundPlay
            mSurfaceHolder = null;
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }
        }
    };

    /**
     * Stops, then releases the player, and clears both states, unlike release(false).
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }

    /**
     * openVideo passes false so that a pending start survives; true also forgets the request. Does
     * nothing when there is no player.
     */
    public void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    /**
     * 停止没有画面的后台播放
     */
    public void stopBackgroundPlay() {
        // Releases only while no surface exists, so playback that is still on screen is left
        // alone.
        if (mSurfaceHolder == null) {
            release(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a press toggles the controller, and only once the player is prepared. The event
        // still goes to super, whose result is returned.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isInPlaybackState() && mMediaController != null) {
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void start() {
        // Before preparation only the target is recorded. For example, start() during PREPARING
        // leaves the player waiting until onPrepared sees the PLAYING target and calls start
        // again.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Pauses only a player that is actually playing; the target is updated either way.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    @Override
    public int getDuration() {
        // Returns -1 before preparation or after an error. Otherwise the long result is narrowed
        // to int.
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getDuration();
        }
        return -1;
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 until the player is prepared.
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(int msec) {
        // When the player is not prepared, the position is held in mSeekWhenPrepared, and a newer
        // call overwrites an older one.
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Reads the cached callback value, or 0 once the player is gone.
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    /**
     * True from PREPARED onward, including PAUSED and PLAYBACK_COMPLETED. False with no player,
     * while idle or preparing, and after an error.
     */
    private boolean isInPlaybackState() {
        return mMediaPlayer != null
                && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }
}
