/*
 * Shows the video of an IPlayer that handles both media playback and calls, and passes its events
 * to one OnPlayerCallViewListener. A player must be attached with SetPlayer or init first; without
 * one, the open and control steps return early and the call methods return -99. Playback events go
 * through doCallBack to mHandler, which updates mCurrentState and mTargetState and then calls the
 * listener. The surface lifecycle drives pausing and resuming: surfaceDestroyed pauses or stops,
 * and surfaceCreated rebinds the display and moves back toward mTargetState. Live streams are
 * stopped and restarted, while other video is paused, resumed or seeked.
 */
package com.galnefen.media.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.galnefen.media.IPlayer;
import com.galnefen.media.X1Player;
import com.galnefen.media.XPlayer;
import com.vallaren.ben.LogUtil;

/**
 * One instance registers itself for every player event it implements, so all callbacks from the
 * attached player arrive here.
 */
public class PlayerCallView extends SurfaceView implements XPlayer.OnPreparedListener, XPlayer.OnCompletionListener,
        XPlayer.OnStopCompleteListener, XPlayer.OnPlayingUpdateListener, XPlayer.OnErrorListener,
        XPlayer.OnBufferingUpdateListener, XPlayer.OnLoadingListener, XPlayer.OnSeekCompleteListener,
        IPlayer.OnCallListener, SurfaceHolder.Callback, XPlayer.OnMediaFormatListener {

    private final static String TAG = "<ZNJ>";
    /**
     * Holds the current source. setDataSource fills only url, so title and backgroud reach onReset
     * as null.
     */
    private class iPlayerBean{
        public String url;
        public String title;
        public String backgroud;
    }

    // all possible internal states
    private static final int STATE_ERROR = -1;
    /**
     * STATE_RESET is only ever stored in mTargetState, by the MSG_ON_RESET handler; mCurrentState
     * never takes it.
     */
    public static final int STATE_RESET = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    public static final int STATE_IDLE = 0;
    /**
     * mCurrentState is what isPlaying and isInPlaybackState read; mTargetState decides what
     * start() and onActivityResume do.
     */
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE; // 目标状态

    /**
     * A maxWidth of 0 means no limit has been set yet; adapterSize then fills both values from the
     * screen width at 16:9.
     */
    private int maxWidth = 0, maxHeight = 0;
    /**
     * Filled in onLoading when the state is 1; while the width or height is 0, adapterSize keeps
     * the box at its maximum size.
     */
    private int mVideoWidth = 0, mVideoHeight = 0;
    private boolean mIsFullScreen = false;
    private OnPlayerCallViewListener mPlayerCallViewListenter;

    /**
     * Set by the surface callbacks; onActivityResume does nothing and returns false while it is
     * true.
     */
    private boolean surfaceIsDestroyed = false;
    private boolean startFlag = false;
    private IPlayer miPlayer = null;
    private iPlayerBean mBean;

    /**
     * Each code is also the key that doCallBack clears before posting, so at most one message of
     * each kind is waiting.
     */
    private final int MSG_ON_RESET = 2001;
    private final int MSG_ON_COMPLETION = 2002;
    private final int MSG_ON_ERROR = 2003;
    private final int MSG_ON_START = 2004;
    private final int MSG_ON_PAUSED = 2005;
    private final int MSG_ON_RELEASED = 2006;
    private final int MSG_ON_BUFFERINGUPDATE = 2007;
    private final int MSG_ON_PLAYINGUPDATE = 2008;
    private final int MSG_ON_LOADING = 2009; //加载/缓存
    private final int MSG_ON_FULL = 2010;

    private static final String MSG_VALUE_INT0 = "msg_value0";
    private static final String MSG_VALUE_INT1 = "msg_value1";

    /**
     * Set from the player in onPrepared, cleared to 0 on MSG_ON_RESET, and overwritten once by the
     * first playing update.
     */
    private int startPostion = 0;
    private boolean hasCollectStart = false;

    public PlayerCallView(Context context) {
        super(context);
        createView();
    }

    public PlayerCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView();
    }

    public int getStartPostion() {
        return startPostion;
    }

    public PlayerCallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createView();
    }

    /**
     * Registers this view for the player's events but, unlike init, neither initializes the player
     * nor registers the media format listener.
     */
    public void SetPlayer(IPlayer iPlayer) {
        miPlayer = iPlayer;
        if(miPlayer != null){
            miPlayer.setOnLoadListener(this);
            miPlayer.setOnPreparedListener(this);
            miPlayer.setOnPlayingUpdateListener(this);
            miPlayer.setOnCompletionListener(this);
            miPlayer.setOnBufferingUpdateListener(this);
            miPlayer.setOnErrorListener(this);
            miPlayer.setOnSeekCompleteListener(this);
            miPlayer.setOnStopCompleteListener(this);
            miPlayer.setOnCallListener(this);
        }
    }

    /**
     * Initializes the player and then registers this view for every event, media format included.
     * Does nothing when no player is attached.
     */
    public void init() {
        if (miPlayer != null) {
            miPlayer.init();

            miPlayer.setOnLoadListener(this);
            miPlayer.setOnPreparedListener(this);
            miPlayer.setOnPlayingUpdateListener(this);
            miPlayer.setOnCompletionListener(this);
            miPlayer.setOnBufferingUpdateListener(this);
            miPlayer.setOnErrorListener(this);
            miPlayer.setOnSeekCompleteListener(this);
            miPlayer.setOnStopCompleteListener(this);
            miPlayer.setOnCallListener(this);
            miPlayer.setOnMediaFormatListener(this);
        }
    }

    public void SetOnPlayerViewListener(OnPlayerCallViewListener mListenter) {
        mPlayerCallViewListenter = mListenter;
    }

    /**
     * The holder callback lets surfaceCreated and surfaceDestroyed drive resume and pause for the
     * whole life of the view.
     */
    private void createView(){
        getHolder().addCallback(this);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    public void setFullScreen(boolean isFull){
        mIsFullScreen = isFull;
    }

    public boolean isFullScreen(){
        return mIsFullScreen;
    }

    public void setMaxSize(int maxW, int maxH) {
        Log.i("PlayerCallView", "setMaxSize width=" + maxW + " height=" + maxH);
        maxWidth = maxW;
        maxHeight = maxH;
        adapterSize();
    }

    /**
     * 根据视频尺寸和最大显示尺寸重新适配播放界面尺寸
     */
    public void adapterSize(){
        // Example: on a 1080 pixel wide screen the limit becomes 1080x607, since 1080*9/16 = 607.5
        // is truncated. A 640x480 video gives ih = 1080*480/640 = 810, which is above 607, so ih =
        // 607 and iw = 607*640/480 = 809. The result is 809x607.
        if(maxWidth == 0){
            maxWidth = getWX();
            maxHeight = maxWidth*9/16;
        }
        int iw = maxWidth;
        int ih = (mVideoWidth == 0)?maxHeight:maxWidth*mVideoHeight/ mVideoWidth;
        if(ih > maxHeight){
            ih = maxHeight;
            iw = (mVideoHeight == 0)?maxWidth:maxHeight*mVideoWidth/ mVideoHeight;
        }
        setSize(iw, ih);
    }

    /**
     * The view must already have layout params, since they are changed in place. Both the
     * on-screen size and the surface buffer size are set to w by h.
     */
    private void setSize(int w, int h){
        Log.i("PlayerCallView","setSize width="+w+" height="+h);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = w;
        params.height = h;
        setLayoutParams(params);
        getHolder().setFixedSize(w,h); //设置Surface分辨率
    }

    /**
     * The context must be an Activity; any other context makes this cast throw.
     */
    private int getWX(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /** 判断是否为直播 */
    public boolean isLive() {
        return miPlayer != null ? miPlayer.isLive() : false;
    }

    /**
     * Live streams are stopped rather than paused, and startByVideoType undoes this with restart
     * instead of resume.
     */
    private void pauseByVideoType(){
        if(isLive()){
            iPlayerStop();
        } else {
            iPlayerPause();
        }
    }

    private void startByVideoType(){
        if(isLive()){
            iPlayerRestart();
        } else {
            iPlayerResume();
        }
    }

    public void onActivityPaused() {
        pauseByVideoType();
    }

    /**
     * Returns true only when it has rebound the display and posted either START or PAUSED,
     * depending on whether the last target was PLAYING.
     */
    public boolean onActivityResume() {
        if (surfaceIsDestroyed) {
            return false;
        }
        if (miPlayer == null) {
            return false;
        }
        // While the player reports call state 2, the view leaves the player alone.
        if(2 == miPlayer.GetPlayerCallState()){
            LogUtil.d("视频通话中，不做处理");
            return false;
        }
        // A new surface may have been created since the last bind, so the holder is handed to the
        // player again before playback continues.
        miPlayer.setDisplay(this.getHolder());
        if (STATE_PLAYING == mTargetState) {
            startByVideoType();
            doCallBack(MSG_ON_START , -1, -1, 0);
        } else {
            doCallBack(MSG_ON_PAUSED , -1, -1, 0);
        }

        setFullScreen(mIsFullScreen);

        return true;
    }

    /**
     * A null or empty url is ignored in setX1VideoBean, so the current source and state stay as
     * they are.
     */
    public void setDataSource(String vUrl) {
        iPlayerBean bean = new iPlayerBean();
        bean.url = vUrl;
        setX1VideoBean(bean);
    }

    /** 重新载入视频 */
    public void reloadVideo() {
        if (miPlayer == null) return;
        // A live stream is reopened; other video is sent back to position 0.
        if (miPlayer.isLive()) {
            iPlayerRestart();
        } else {
            iPlayerSeekTo(0);
        }
    }

    private void setX1VideoBean(iPlayerBean mX1VideoBean){
        if(mX1VideoBean == null || TextUtils.isEmpty(mX1VideoBean.url)){
            return;
        }
        // mBean must be set before RESET is posted, because the handler reads its fields when it
        // runs.
        mBean = mX1VideoBean;
        doCallBack(MSG_ON_RESET , -1, -1, 0);
        restartVideo();
    }

    /**
     * Passes the given surface, together with this view, to the player; nothing happens if either
     * one is null.
     */
    public void setLocalSurfaceView(SurfaceView localSurfaceView){
        if(miPlayer != null && localSurfaceView != null){
            miPlayer.SetVideoSurface(localSurfaceView, this);
        }
    }

    /**
     * The running playback is stopped before the source is opened again.
     */
    private void restartVideo(){
        LogUtil.start("");
        iPlayerStop();
        openiPlayer();
        LogUtil.end("");
    }

    /**
     * Does nothing if there is no url or no player. Otherwise it sets the source and display and
     * starts an async prepare; the state stays PREPARING until onPrepared posts START.
     */
    private void openiPlayer(){
        LogUtil.start("");
        String url = mBean == null ? "" : mBean.url;
        if (TextUtils.isEmpty(url) || getHolder() == null || miPlayer == null) {
            return;
        }

        // 音乐播放器逻辑
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        this.getContext().sendBroadcast(intent);

        miPlayer.setDataSource(url);
        miPlayer.setDisplay(this.getHolder());
        miPlayer.prepareAsync();

        mCurrentState = STATE_PREPARING;

        requestLayout();
        invalidate();

        LogUtil.end("");
    }

    /**
     * Both states go to IDLE before the player is released. RELEASED is posted even when no player
     * is attached.
     */
    public void release() {
        if (miPlayer != null) {
            iPlayerStop();
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
            iPlayerRelease();
        }
        // onStopCompleteListener posts the same message. If both are waiting, doCallBack keeps
        // only the later one, so the listener hears onReleased once.
        doCallBack(MSG_ON_RELEASED , -1, -1, 0);
    }

    /**
     * Acts on mTargetState. ERROR reports error code 4001 again, PAUSED resumes or restarts, and
     * COMPLETED reopens the source. IDLE, RESET, PREPARING and PLAYING do nothing.
     */
    public void start() {
        switch (mTargetState) {
            case STATE_ERROR:
                doCallBack(MSG_ON_ERROR , 4001, 4001, 0);
                break;
            case STATE_PAUSED:
                startByVideoType();
                doCallBack(MSG_ON_START , -1, -1, 0);
                break;
            case STATE_COMPLETED:
                restartVideo();
                break;
        }
    }

    /**
     * @return 操作是否成功
     */
    public boolean pause() {
        // The target is set even when nothing is playing, so a later onActivityResume will not
        // resume and start() will. If this is called while preparing, onPrepared later posts
        // START, which sets the target back to PLAYING.
        mTargetState = STATE_PAUSED;
        if (isPlaying()) {
            pauseByVideoType();
            // mCurrentState becomes PAUSED only when the handler runs, so isPlaying still returns
            // true right after this call.
            doCallBack(MSG_ON_PAUSED , -1, -1, 0);
            return true;
        }
        return false;
    }

    public int getDuration() {
        return miPlayer != null ? miPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return miPlayer != null ? miPlayer.getCurrentPosition() : 0;
    }

    /**
     * Reflects the view's own state, which the handler updates after each event, not a query to
     * the player.
     */
    public boolean isPlaying() {
        return STATE_PLAYING == mCurrentState;
    }

    public int getTargetState() {
        return mTargetState;
    }

    /**
     * @return 操作是否成功
     */
    public boolean seekTo(long msec) {
        // Returns false without seeking unless the view's state is PLAYING, PAUSED or COMPLETED.
        boolean isdo = false;
        if (isInPlaybackState()) {
            iPlayerSeekTo(msec);
            isdo = true;
        }
        LogUtil.d("isdo=" + isdo);
        return isdo;
    }

    @Override
    public void onPrepared(X1Player mp) { //视频准备好了，开始播放
        // Records the position at prepare time before starting; the START message then marks the
        // view as playing.
        startPostion = mp.getCurrentPosition();
        iPlayerStart();
        doCallBack(MSG_ON_START , -1, -1, 0);
    }

    @Override
    public void onCompletion(X1Player mp) {
        // Once an error has set the target, a later completion is dropped so the listener does not
        // get onCompletion after onError.
        if (mTargetState == STATE_ERROR) {
            LogUtil.d("已收到错误消息，不在处理完成事件");
            return;
        }
        doCallBack(MSG_ON_COMPLETION, -1, -1, 0);
    }

    @Override
    public boolean onError(X1Player mp, int what, int extra) {
        LogUtil.d("what=" + what + "|extra=" + extra);
        Log.i("PlayerCallView", "onError" + what);
        // what and extra travel in the message bundle and reach the listener's onError unchanged.
        doCallBack(MSG_ON_ERROR, what, extra, 0);
        return true;
    }

    @Override
    public void onBufferingUpdate(X1Player mp, int percent) {
        doCallBack(MSG_ON_BUFFERINGUPDATE , percent, -1, 0);
    }

    @Override
    public void onLoading(int iState) {
        if(1 == iState){ //第一次准备好了
            // The player is read here rather than through a parameter, so it must still be
            // attached when this event arrives.
            mVideoWidth = miPlayer.getVideoWidth();
            mVideoHeight = miPlayer.getVideoHeight();
        }
        doCallBack(MSG_ON_LOADING, -1, -1, 0);
    }

    @Override
    public void onPlayingUpdate(X1Player mp, int percent) {
        doCallBack(MSG_ON_PLAYINGUPDATE, -1, -1, 0);
    }

    @Override
    public void onSeekComplete(X1Player mp) {
        // A finished seek is reported to the listener as buffering at 100 percent.
        doCallBack(MSG_ON_BUFFERINGUPDATE, 100, -1, 0);
    }

    @Override
    public void onStopCompleteListener(X1Player mp) {
        LogUtil.start();
        doCallBack(MSG_ON_RELEASED , -1, -1, 0);
        LogUtil.end();
    }

    /**
     * Created without a Looper, so it runs on the thread that built the view. Every playback
     * callback to the listener therefore comes on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ON_RESET:
                    mTargetState = STATE_RESET;
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter.onReset(PlayerCallView.this, mBean.url, mBean.title, mBean.backgroud);
                    }
                    // Cleared after the listener has seen the reset, so a new source starts
                    // counting from 0.
                    startPostion = 0;
                    break;

                case MSG_ON_COMPLETION:
                    mCurrentState = STATE_COMPLETED;
                    mTargetState = STATE_COMPLETED;
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter.onCompletion(PlayerCallView.this);
                    }
                    break;

                case MSG_ON_ERROR:
                    // With both states at ERROR, seekTo is refused and start() only repeats the
                    // error until a new source starts playing.
                    mCurrentState = STATE_ERROR;
                    mTargetState = STATE_ERROR;
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter.onError(PlayerCallView.this, msg.getData().getInt(MSG_VALUE_INT0), msg.getData().getInt(MSG_VALUE_INT1));
                    }
                    break;

                case MSG_ON_START:
                    mCurrentState = STATE_PLAYING;
                    mTargetState = STATE_PLAYING;
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter.onStart(PlayerCallView.this);
                    }
                    break;

                case MSG_ON_PAUSED:
                    // Only mCurrentState changes. pause() sets the target itself, and a PAUSED
                    // posted by onActivityResume leaves the target it found.
                    mCurrentState = STATE_PAUSED;
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter.onPaused(PlayerCallView.this);
                    }
                    break;

                case MSG_ON_RELEASED:
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter.onReleased(PlayerCallView.this);
                    }
                    break;

                case MSG_ON_BUFFERINGUPDATE:
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter.onBufferingUpdate(PlayerCallView.this, msg.getData().getInt(MSG_VALUE_INT0));
                    }
                    break;

                case MSG_ON_PLAYINGUPDATE:
                    // hasCollectStart is never cleared in this class, so this capture happens once
                    // for the life of the view.
                    if (!hasCollectStart) {
                        startPostion = getCurrentPosition();
                        hasCollectStart = true;
                    }
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter.onUpdateProgress(PlayerCallView.this, getCurrentPosition());
                    }
                    break;

                case MSG_ON_LOADING:
                    if(mPlayerCallViewListenter != null){
                        mPlayerCallViewListenter.onLoading(PlayerCallView.this, getDuration(), isLive(), msg.getData().getInt(MSG_VALUE_INT0));
                    }
                    break;

                case MSG_ON_FULL:
                    if(mPlayerCallViewListenter != null){
                        mPlayerCallViewListenter.onFullScreen(mIsFullScreen);
                    }
                    break;
            }
        }
    };

    /**
     * A new message replaces any waiting one with the same key. For example, buffering updates of
     * 40 and then 60 posted before the handler runs reach the listener as 60 alone. Messages with
     * different keys still arrive in posting order.
     */
    private void doCallBack(final int msgKey, final int value0, final int value1, final int delayMillis) {
        // 相同msgKey时，只处理最后一个事件
        mHandler.removeMessages(msgKey);

        Message msg = new Message();
        msg.what = msgKey;
        Bundle b = new Bundle();
        b.putInt(MSG_VALUE_INT0, value0);
        b.putInt(MSG_VALUE_INT1, value1);
        msg.setData(b);
        mHandler.sendMessageDelayed(msg, delayMillis);
    }

    private boolean isInPlaybackState() {
        // PREPARING is excluded because the player has not yet finished preparing the source.
        boolean flag = (miPlayer != null && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING);
        LogUtil.d(flag +"");
        return flag;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Cleared before calling onActivityResume, which would otherwise return at once.
        surfaceIsDestroyed = false;
        onActivityResume();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Set before pausing, so any resume attempt is refused until a new surface exists.
        surfaceIsDestroyed = true;
        onActivityPaused();
    }

    /**
     * These wrappers do nothing when no player is attached, so callers can skip the null check.
     */
    private void iPlayerStart() {
        if (miPlayer != null){
            miPlayer.start();
        }
    }

    private void iPlayerPause() {
        if (miPlayer != null){
            miPlayer.pause();
        }
    }

    private void iPlayerStop() {
        if (miPlayer != null){
            miPlayer.stop();
        }
    }

    private void iPlayerResume() {
        if (miPlayer != null){
            LogUtil.start("");
            miPlayer.resume();
            LogUtil.end("");
        }
    }

    private void iPlayerSeekTo(long msec) {
        if (miPlayer != null) {
            LogUtil.start("msec:" + msec);
            miPlayer.seekTo(msec);
            LogUtil.end("msec:" + msec);
        }
    }

    private void iPlayerRestart() {
        if (miPlayer != null) {
            miPlayer.restart();
        }
    }

    private void iPlayerRelease() {
        if (miPlayer != null) {
            miPlayer.release();
        }
    }

    private void iPlayerSetVolume(int value){
        if (miPlayer != null){
            LogUtil.start("");
            miPlayer.setVolume(value);
            LogUtil.end("");
        }
    }

    /**
     * 判断当前网络是否连接
     *
     * @return boolean
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * Swaps the source and display without a prepare or any change of state, then restarts a live
     * stream or seeks other video to msec.
     */
    public void setResumeSource(String url, boolean isLive, int msec) {
        if(miPlayer == null){
            return;
        }
        miPlayer.setDataSource(url);
        miPlayer.setDisplay(this.getHolder());

        if(isLive) {
            iPlayerRestart();
        } else {
            iPlayerSeekTo(msec);
        }
    }

    /**
     * -99 means no player was attached; any other value is the player's own result.
     */
    public int makeCall(){
        LogUtil.start();
        int code = -99;
        if(miPlayer == null){
        }else {
            code = miPlayer.makeCall();
        }

        LogUtil.end("code=" + code);
        return code;
    }

    public int answerCall(){
        LogUtil.start();
        int code = -99;
        if(miPlayer == null){
        }else {
            // These call methods pass fixed arguments to the player: 2 to answerCall and 0 to
            // hangupCall.
            code = miPlayer.answerCall(2);
        }

        LogUtil.end("code=" + code);
        return code;
    }

    public int hangUpcall(){
        LogUtil.start();
        int code = -99;
        if(miPlayer == null){
        }else {
            code = miPlayer.hangupCall(0);
        }

        LogUtil.end("code=" + code);
        return code;
    }

    public int EnableMute(boolean muted){
        LogUtil.start("" + muted);
        int code = -99;
        if(miPlayer == null){
        }else {
            code = miPlayer.enableMute(muted);
        }

        LogUtil.end("code=" + code);
        return code;
    }
    /**
     *  开启摄像头
     */
    public void enableCamera(){
        if(miPlayer != null) {
              // Only ever enables the camera; this class has no call that turns it off.
              miPlayer.enableCamera(true);
        }
    }

    public boolean isMute() {
        return miPlayer == null ? false : miPlayer.isMute();
    }

    public int switchCamera(){
        LogUtil.start();
        int code = -99;
        if(miPlayer == null){
        }else {
            code = miPlayer.switchCamera();
        }

        LogUtil.end("code=" + code);
        return code;
    }

    @Override
    public void OnConnect(int ac, String from) {
        if(mPlayerCallViewListenter != null){
            mPlayerCallViewListenter.OnConnect(PlayerCallView.this, ac, from);
        }
    }

    @Override
    public void OnDisconnect(int number, String reason) {
        if(mPlayerCallViewListenter != null){
            mPlayerCallViewListenter.OnDisconnect(PlayerCallView.this, number, reason);
        }
    }

    @Override
    public void OnNewcall(String calltype, String from, String display, int eventType, String fromDest) {
        if(mPlayerCallViewListenter != null){
            mPlayerCallViewListenter.OnNewcall(PlayerCallView.this, calltype, from, display, eventType, fromDest);
        }
    }

    @Override
    public void OnNewOnlineNotify(String number, String reason) {
        if(mPlayerCallViewListenter != null){
            mPlayerCallViewListenter.OnNewOnlineNotify(PlayerCallView.this, number, reason);
        }
    }

    @Override
    public void onMediaFormat(int width, int height) {
        // Only logs; these sizes are not stored, so adapterSize uses the sizes read in onLoading.
        Log.i("PlayerCallView", "onMediaFormat videowidth=" + width + " videoheight=" + height);
    }
}
