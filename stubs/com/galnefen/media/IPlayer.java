// Stand-in for the Galnefen live-video/call engine (native player and call client), which is not to be had here.
// With no engine the player cannot open a stream (prepareAsync reports an error), no call connects,
// and topic messages cannot be sent (the topic listener is told the send failed).
package com.galnefen.media;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galnefen.media.entity.CallerInfo;
import com.galnefen.media.entity.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class IPlayer {

    public interface OnCallListener {
        void OnConnect(int ac, String from);

        void OnDisconnect(int number, String reason);

        void OnNewcall(String calltype, String from, String display, int eventType, String fromDest);

        void OnNewOnlineNotify(String number, String reason);
    }

    public interface OnTopicListener {
        void onFinish(MessageInfo info);

        void onUpload(String url);

        void onTopicNewMsgArrived(List<MessageInfo> msgList);
    }

    public interface OnGalnefenConnListener {
        void onloginTopic(int topicCallback);

        void retryOnce();
    }

    private static IPlayer sInstance;

    private final X1Player mPlayer = new X1Player();
    private XPlayer.OnErrorListener mOnErrorListener;
    private OnTopicListener mTopicListener;
    private OnGalnefenConnListener mConnListener;
    private CallerInfo mUserInfo;
    private String mTopicId;
    private String mCallee;
    private int mCallMode;
    private String mDataSource;
    private boolean mMute;
    private int mStatus = -3;

    private IPlayer() {
    }

    public static synchronized IPlayer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IPlayer();
        }
        return sInstance;
    }

    public static void setLocalRotate(int rotate) {
    }

    public static void setRemotePreviewUIRotate(int rotate) {
    }

    public static void setSpeakerOnOrOff(Context context, boolean on) {
    }

    public static int getCameraType() {
        return Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public static Camera getCurOpenCamera() {
        return null;
    }

    public static void startCameraPreview(SurfaceView view) {
    }

    public static void startRemotePreview(SurfaceView view) {
    }

    public void init() {
    }

    public void setOnLoadListener(XPlayer.OnLoadingListener listener) {
    }

    public void setOnPreparedListener(XPlayer.OnPreparedListener listener) {
    }

    public void setOnPlayingUpdateListener(XPlayer.OnPlayingUpdateListener listener) {
    }

    public void setOnCompletionListener(XPlayer.OnCompletionListener listener) {
    }

    public void setOnBufferingUpdateListener(XPlayer.OnBufferingUpdateListener listener) {
    }

    public void setOnErrorListener(XPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnSeekCompleteListener(XPlayer.OnSeekCompleteListener listener) {
    }

    public void setOnStopCompleteListener(XPlayer.OnStopCompleteListener listener) {
    }

    public void setOnMediaFormatListener(XPlayer.OnMediaFormatListener listener) {
    }

    public void setOnCallListener(OnCallListener listener) {
    }

    public void setOnGalnefenConnListener(OnGalnefenConnListener listener) {
        mConnListener = listener;
    }

    public void setTopicListener(OnTopicListener listener) {
        mTopicListener = listener;
    }

    public boolean isLive() {
        return mDataSource != null;
    }

    public int GetPlayerCallState() {
        return 0;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void SetVideoSurface(SurfaceView local, SurfaceView remote) {
    }

    public void setDataSource(String url) {
        mDataSource = url;
    }

    public void prepareAsync() {
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(mPlayer, -1, 0);
        }
    }

    public int getDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void resume() {
    }

    public void seekTo(long msec) {
    }

    public void restart() {
    }

    public void release() {
        mDataSource = null;
    }

    public void setVolume(int value) {
    }

    public int makeCall() {
        return -1;
    }

    public int answerCall(int type) {
        return -1;
    }

    public int hangupCall(int reason) {
        return 0;
    }

    public int enableMute(boolean muted) {
        mMute = muted;
        return 0;
    }

    public boolean isMute() {
        return mMute;
    }

    public void enableCamera(boolean enable) {
    }

    public int switchCamera() {
        return -1;
    }

    public void setCalleeAndCallMode(String callee, int callMode) {
        mCallee = callee;
        mCallMode = callMode;
    }

    public void setGalnefenUserInfo(CallerInfo info) {
        mUserInfo = info;
    }

    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    public int getConnectStatus() {
        return 0;
    }

    public void initMsg() {
    }

    public int getStatus() {
        return mStatus;
    }

    public void loginTopic() {
    }

    public void followTopic() {
    }

    public void unFollowTopic() {
    }

    public void submitTxtRequest(String text, String topicId) {
        if (mTopicListener != null) {
            mTopicListener.onFinish(null);
        }
    }

    public void submitPicRequest(String url, String topicId) {
        if (mTopicListener != null) {
            mTopicListener.onFinish(null);
        }
    }

    public void uploadPicture(String path) {
        if (mTopicListener != null) {
            mTopicListener.onUpload(null);
        }
    }

    public void getHistoryTopicMsg(long createTime) {
        if (mTopicListener != null) {
            mTopicListener.onTopicNewMsgArrived(new ArrayList<MessageInfo>());
        }
    }
}
