/*
 * Overlays a loading panel, an error panel and a mobile-network panel on the ijk video surface and
 * switches between them from connectivity answers given by VideoManager and from player callbacks.
 * The constructor inflates the panels, looks them up and wires listeners. openIJkVideoView stores
 * the URL, checks the network, shows the loading panel and starts playback. The prepared callback,
 * or buffering at 99 percent or more, hides every panel, and an error shows the error panel. While
 * any panel is visible, touches are refused.
 */
package com.lorverio.lib.ijkplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorverio.lib.ijkplayer.support.VideoManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoView extends IjkVideoView implements ICling {

    private AspectRatioLayout mLoadingView;

    private AspectRatioLayout mErrorView;

    private TextView mBtnRefreshButton;

    private AspectRatioLayout mMobileNetView;

    private TextView mContinueButton;

    private VideoManager mVideoManager;

    private String videoUrl;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three overlay layouts must be inflated before initView, or findViewById returns null and
     * bindListener fails on the button fields.
     */
    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.ijkplayer_loading, this);
        inflate(context, R.layout.ijkplayer_play_error, this);
        inflate(context, R.layout.ijkplayer_mobile_network, this);
        setMediaController(new AndroidMediaController(context));
        mVideoManager = VideoManager.get(context);
        initView();
        bindListener();
    }

    /**
     * Repeats lookup and wiring after XML inflation; setOnClickListener replaces the earlier click
     * listeners rather than adding more.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        bindListener();
    }

    private void initView() {
        mLoadingView = (AspectRatioLayout) findViewById(R.id.player_loading_conatiner);
        mErrorView = (AspectRatioLayout) findViewById(R.id.palyer_error_container);
        mBtnRefreshButton = (TextView) findViewById(R.id.player_refresh_tv);
        mMobileNetView = (AspectRatioLayout) findViewById(R.id.player_mobile_network_container);
        mContinueButton = (TextView) findViewById(R.id.player_continue_tv);
    }

    private void bindListener() {
        mBtnRefreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, refresh only shows a toast and the error panel stays up.
                if (!mVideoManager.isConnected()) {
                    Toast.makeText(getContext(), R.string.ijkplayer_player_network_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoading();
                openVideoView();
            }

        });
        // Continue goes through openVideoView, so playback that has not started runs checkNetWork
        // again.
        mContinueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                openVideoView();
            }
        });
        setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                hideAll();
            }
        });
        setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                // Treats 99 or 100 as fully buffered: 99 clears the panels, 98 leaves the loading
                // panel showing.
                if (percent >= 99) {
                    hideAll();
                }
            }
        });
        setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Returns false to the player after showing the error panel.
                showErrowView();
                return false;
            }
        });
    }

    /**
     * Passes the video size to each panel so the overlays match the picture's shape.
     */
    @Override
    protected void setVideoSize(int width, int height) {
        super.setVideoSize(width, height);
        mLoadingView.setVideoSize(width, height);
        mErrorView.setVideoSize(width, height);
        mMobileNetView.setVideoSize(width, height);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with unRegisterReceiver on detach, so the receiver is only held while the view is
        // in a window.
        mVideoManager.registerReceiver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVideoManager.unRegisterReceiver();
        mVideoManager.removeMessage();
    }

    public void openVideoView() {
        // Reopens from the URL only when nothing has played yet; a position of 12000 means it
        // calls start() and resumes instead.
        if (getCurrentPosition() <= 0 && !TextUtils.isEmpty(videoUrl)) {
            openIJkVideoView(videoUrl);
        } else {
            start();
        }
    }

    public void openIJkVideoView(String videoUrl) {
        // Stored before the network check, so a refresh or continue can retry the same URL after a
        // failed check.
        this.videoUrl = videoUrl;
        if (!checkNetWork()) {
            return;
        }
        showLoading();
        if (!TextUtils.isEmpty(videoUrl)) {
            setVideoPath(videoUrl);
        }
        start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isIllegalState()) return false;
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean checkNetWork() {
        if (!mVideoManager.isConnected()) {
            pause();
            showErrowView();
            return false;
        } else if (mVideoManager.isMobileConnected()) {
            if (mVideoManager.isShownMobileNetwork() && mErrorView.getVisibility() != View.VISIBLE) {
                mVideoManager.showToast();
                return true;
            }
            if (mErrorView.getVisibility() != View.VISIBLE) {
                pause();
                showMobileView();
            }
            return false;
        }
        return true;
    }

    /**
     * Stops playback first, then releases the player and ends background play.
     */
    public void release() {
        stopPlayback();
        release(true);
        stopBackgroundPlay();
    }

    private void showLoading() {
        hideAll();
        mMediaController.hide();
        show(mLoadingView);
    }

    private void showErrowView() {
        hideAll();
        mMediaController.hide();
        show(mErrorView);
    }

    private void showMobileView() {
        // Notifies the manager before the mobile-network panel is shown.
        mVideoManager.applyMobileNetwork();
        mMediaController.hide();
        hideAll();
        show(mMobileNetView);
    }

    private void hideAll() {
        hide(mLoadingView);
        hide(mErrorView);
        hide(mMobileNetView);
    }


    /**
     * Changes visibility only when it differs, so repeated calls do nothing.
     */
    private void show(View child) {
        if (child.getVisibility() != View.VISIBLE) {
            child.setVisibility(View.VISIBLE);
        }
    }

    private void hide(View child) {
        if (child.getVisibility() != View.GONE) {
            child.setVisibility(View.GONE);
        }
    }

    /**
     * A null panel counts as hidden, so touches are refused only while some panel is actually
     * visible.
     */
    private boolean isIllegalState() {
        if (mErrorView != null && mErrorView.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (mMobileNetView != null && mMobileNetView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }
}
