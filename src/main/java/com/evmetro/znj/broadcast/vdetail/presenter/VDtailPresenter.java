/*
 * Runs a live video detail screen: it loads the program record, decides whether to play it, and
 * runs a comment chat over IPlayer. onInit stores the ids and calls regetVideoData, which resolves
 * the record, joins the message topic through doGalnefenMsgStep1 and doGalnefenMsgStep2, then
 * picks a playback state. Outgoing comments go through sendTxtOrPics, uploadPic, onUpload and
 * onFinish, and isRequest keeps them one at a time. Incoming messages are filtered by creation
 * time and kept newest first in mMsgList. Receivers and a WeakHandler feed delayed retries back
 * into loading and topic login, and onDestroy undoes the constructor's registrations.
 */
package com.evmetro.znj.broadcast.vdetail.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.galnefen.media.IPlayer;
import com.galnefen.media.PlayerReflection;
import com.galnefen.media.entity.CallerInfo;
import com.galnefen.media.entity.MessageInfo;
import com.galnefen.media.listener.ImplGalnefenConnectListener;
import com.galnefen.media.ui.OnPlayerCallViewControllerListener;
import com.galnefen.media.ui.PlayerCallView;
import com.galnefen.media.ui.PlayerCallViewController;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.ButeUtil;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.WeakHandler;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.PermissionUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view's presenter and as the player's topic listener, so send and message results
 * come back from IPlayer through onFinish, onUpload and onTopicNewMsgArrived.
 */
public class VDtailPresenter extends RxPresenter implements VDetailContract.Presenter,
        IPlayer.OnTopicListener {

    private static final int NOT_LOGIN = 1;
    private VDetailContract.View mVDtailView;
    private FMService fmService;
    /**
     * Connection listener given to the player; it is attached again whenever the ACTION broadcast
     * arrives, and cleared in onDestroy.
     */
    private ImplGalnefenConnectListener mCallback;
    private WeakHandler mHandler;
    private PlayerCallViewController mController;
    private Activity mContext;
    private IPlayer mIPlayer;

    /**
     * Allows one automatic re-request after a timestamp failure in openVideoByType; that retry
     * clears it, and onInit or a network change that passes checkNetWork sets it again.
     */
    private boolean isErrorRetry = true;
    /**
     * The first connectivity broadcast received after registration is ignored, so only later
     * changes schedule a reload.
     */
    private boolean isFirstRegNetReceiver = true;

    /**
     * True while a text or picture submission is outstanding; sendTxtOrPics and uploadPic set it,
     * and onFinish or a null onUpload clears it, so only one request goes to the player at a time.
     */
    private boolean isRequest = false;
    /**
     * Messages received or sent so far, sorted newest first by creation time; its last entry is
     * the oldest and is the anchor for history paging in getMoreComment.
     */
    private List<MessageInfo> mMsgList;
    private RealmHelper helper;

    private String comment;
    /**
     * Picture paths still waiting to be sent; uploadPic removes the head as each upload starts,
     * and onFinish keeps going until the list is empty.
     */
    private List<String> pathList;
    /**
     * Used as a set of creation times already shown, so two messages with the same creation time
     * count as one; it is cleared together with mMsgList on topic login.
     */
    Map<Long, String> filterDup = new HashMap<>();

    /**
     * Three ways to identify the program; getVideoDetail uses a held videoLiveInfo first, then
     * videoId, then tvLiveId.
     */
    protected String videoId;
    protected VideoLiveInfoItem.BcProgramLiveListBean videoLiveInfo;
    protected String tvLiveId;

    /**
     * Marks that the next message batch answers a history request, so an empty batch means nothing
     * older remains; every batch resets it.
     */
    private boolean isGetMoreComment = false;
    /**
     * History paging stops once mMsgList holds this many messages.
     */
    private int maxCommentNum = 200;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mIPlayer.setOnGalnefenConnListener(mCallback);
        }
    };

    /**
     * Lets the view update its login-dependent parts after a login broadcast.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mVDtailView.refreshLoginStatus();
        }
    };

    private BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (isFirstRegNetReceiver) {
                    isFirstRegNetReceiver = false;
                } else {
                    // Removing the pending message before posting a new one debounces bursts of
                    // changes: only the last change runs MSG_NET_CHANGE, 2.5 seconds after it
                    // arrives.
                    mHandler.removeMessages(MSG_NET_CHANGE);
                    mHandler.sendEmptyMessageDelayed(MSG_NET_CHANGE, 2500);
                }
            }
        }
    };

    /**
     * Registers three receivers and sets player and controller listeners, so onDestroy must later
     * run to unregister and detach them.
     */
    public VDtailPresenter(VDetailContract.View contractView, Activity context, PlayerCallViewController controller) {
        mVDtailView = contractView;
        fmService = RetrofitManager.getInstance().getFMService();
        mController = controller;
        mContext = context;
        mVDtailView = contractView;
        mMsgList = new ArrayList<>();
        mIPlayer = IPlayer.getInstance(mContext.getApplicationContext());
        mCallback = new ImplGalnefenConnectListener(mContext) {
            @Override
            public void onloginTopic(int topicCallback) {
                // A topic login starts a new message stream, so the local list and the
                // creation-time filter are reset; otherwise the new stream's messages would be
                // dropped as duplicates.
                super.onloginTopic(topicCallback);
                mMsgList.clear();
                filterDup.clear();
            }

            @Override
            public void retryOnce() {
                super.retryOnce();
                // mHandler is only assigned at the end of this constructor, so a retry before that
                // finds it null and the delayed re-login is skipped.
                if(mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(MSG_RELOGIN_TOPIC, 1500);
                }
            }
        };
        mIPlayer.setOnGalnefenConnListener(mCallback);
        mIPlayer.setTopicListener(this);
        helper = Util.getRealmHelper();
        mContext.registerReceiver(receiver, new IntentFilter(ACTION));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.Action.LOGIN_ACTION);
        mContext.registerReceiver(loginReceiver, intentFilter);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mNetworkChangeReceiver, filter);
        // Handles controller button codes; the return value goes back to the controller and is
        // false except for the login button, where it reports the login state.
        mController.setOnPlayerCallViewControllerListener(new OnPlayerCallViewControllerListener() {
            @Override
            public boolean onClick(PlayerCallView playerCallView, int i) {
                switch (i) {
                    // open video
                    case 40001:
                        regetVideoData();
                        break;
                    // keep on playing over mobile network
                    case 40005:
                        SharedPreferenceManager.instance().setLiveCanPlayIn3G(true);
                        // After the user agrees to mobile data playback, a missing record triggers
                        // a full reload; a loaded record just opens the stream.
                        if (videoLiveInfo == null) {
                            regetVideoData();
                        } else {
                            openLive();
                        }
                        break;
                    // login button
                    case 30001:
                        if (!LoginManager.checkLoginState()) {
                            NavigationUtil.toLogin(mContext);
                        }
                        // Read again after possibly opening the login screen, so true only if the
                        // user was already logged in.
                        return LoginManager.checkLoginState();
                    // share
                    case 20002:
                        if (mController.isEnableFunction()) {
                            contractView.share();
                        } else {
                            Toast.makeText(mContext, R.string.broadcast_video_live_function_tips, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // back
                    case 20001:
                        back();
                        break;
                }
                return false;
            }

            @Override
            public boolean onX1Error(PlayerCallView playerCallView, int i, int i1) {
                //此处不做处理
                return false;
            }

            @Override
            public void OnNewOnlineNotify(PlayerCallView playerCallView, String s, String s1) {

            }
        });
        // Receives the delayed messages posted by the network receiver, the timestamp retry and
        // retryOnce.
        mHandler = new WeakHandler(mContext) {
            @Override
            public void handleDefMsg(Message msg) {
                switch (msg.what) {
                    case MSG_NET_CHANGE:
                        // A network change reloads only when checkNetWork allows playback, and
                        // re-arms the one-shot timestamp retry first.
                        if (checkNetWork()) {
                            isErrorRetry = true;
                            regetVideoData();
                        }
                        break;
                    case MSG_CHECK_NET_RE_REQ:
                        regetVideoData();
                        break;
                    case MSG_RELOGIN_TOPIC:
                        // A re-login needs the record for the topic id, number and interact mode,
                        // so it is dropped until videoLiveInfo is loaded.
                        if (mVDtailView == null || videoLiveInfo == null) {
                            return;
                        }
                        doGalnefenMsgStep1();
                        break;
                }
            }
        };
    }

    /**
     * A record whose isLive is 0 opens the stream directly; any other value first fetches the
     * server timestamp and lets openVideo decide from the program's start and end times.
     */
    private void openVideoByType() {
        if (videoLiveInfo.getIsLive() == 0) {
            openLive();
        } else {
            addSubscribe(RetrofitManager.getInstance().getApiService().getTimeStamp().map(RxUtil.transformerJson())
                    .compose(RxUtil.applySchedulers()).subscribeWith(new SimpleDisposableObserver<Integer>() {
                        @Override
                        public void onNext(Integer time) {
                            super.onNext(time);
                            openVideo(time);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the first failure schedules a re-request 1.5 seconds later;
                            // later failures just show the error until isErrorRetry is set again.
                            if (isErrorRetry) {
                                isErrorRetry = false;
                                mHandler.removeMessages(MSG_CHECK_NET_RE_REQ);
                                mHandler.sendEmptyMessageDelayed(MSG_CHECK_NET_RE_REQ, 1500);
                            }
                            mController.showNetworkError();
                        }
                    }));
        }
    }

    /**
     * Inside the program window it plays; otherwise a start time later than the device clock, in
     * seconds, shows status 0, and anything else shows status 2.
     */
    private void openVideo(int timeStamp) {
        if (ButeUtil.checkIsLiving(timeStamp, videoLiveInfo.getStartTime(), videoLiveInfo.getEndTime())) {
            openLive();
        } else if (videoLiveInfo.getStartTime() > System.currentTimeMillis() / 1000) {
            mVDtailView.showLiveStatus(0);
        } else {
            mVDtailView.showLiveStatus(2);
        }
    }

    /**
     * The live state is shown and the controller prepared before the network check, so the player
     * stays visible while checkNetWork shows an error or the mobile data prompt instead of
     * playing.
     */
    private void openLive() {
        mVDtailView.showLiveStatus(1);
        mController.init();
        mController.setVisibility(View.VISIBLE);
        boolean enableCall = false;
        int interact = videoLiveInfo.getInteract();
        // Calls are enabled only when interact is 1 or 2; every other value disables them.
        enableCall = (interact == 1 || interact == 2) ? true : false;
        mController.setEnableCall(enableCall);
        if (checkNetWork()) {
            doSetVideoURl(videoLiveInfo.getUrl());
        }
    }

    /**
     * Returns false when offline or when on mobile data without stored consent, showing the
     * matching prompt. On mobile data with consent it shows a tip and returns true; on other
     * connections it calls showNetError(true) and returns true.
     */
    private boolean checkNetWork() {
        boolean isSwitch = true;
        if (!NetworkUtil.isConnected()) {
            isSwitch = false;
            mController.showNetworkError();
            mVDtailView.showNetError(false);
        } else {
            if (NetworkUtil.isMobileConnected()) {
                if (!SharedPreferenceManager.instance().isLiveCanPlayIn3G()) {
                    mController.show3gTipsLayout();
                    return false;
                } else {
                    ToastUtil.showShortToast(R.string.x1player_3g_tips);
                }
            } else {
                mVDtailView.showNetError(true);
            }
        }
        return isSwitch;
    }


    private void doSetVideoURl(final String url) {
        // Keeps the screen on while a stream is set; runOnUiThread runs the call at once when
        // already on the UI thread and posts it otherwise.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mController.setDataSource(url);
            }
        });
    }

    /**
     * Undoes the constructor's setup; a second call would make unregisterReceiver throw, since the
     * receivers are already unregistered.
     */
    @Override
    public void onDestroy() {
        mContext.unregisterReceiver(receiver);
        mContext.unregisterReceiver(loginReceiver);
        mContext.unregisterReceiver(mNetworkChangeReceiver);
        // 清空回调接口
        mIPlayer.setOnGalnefenConnListener(null);
        mIPlayer.setTopicListener(null);

        mIPlayer.setOnLoadListener(null);
        mIPlayer.setOnPreparedListener(null);
        mIPlayer.setOnPlayingUpdateListener(null);
        mIPlayer.setOnCompletionListener(null);
        mIPlayer.setOnBufferingUpdateListener(null);
        mIPlayer.setOnErrorListener(null);
        mIPlayer.setOnSeekCompleteListener(null);
        mIPlayer.setOnStopCompleteListener(null);
        mIPlayer.setOnCallListener(null);
        mIPlayer.setOnMediaFormatListener(null);
        PlayerReflection.setActionInvokeListener(null);
        // The topic is left only when the player reports status 4; any other status sends no
        // unfollow.
        if (mIPlayer.getStatus() == 4) {
            mIPlayer.unFollowTopic();
        }
        mIPlayer.SetVideoSurface(null, null);
        if (mController != null) {
            mController.release();
        }
        unSubscribe();
    }

    @Override
    public void onResume() {
        mController.onActivityResume();
    }

    @Override
    public void onInit(String videoId, VideoLiveInfoItem.BcProgramLiveListBean videoLiveInfo, String tvLiveId) {
        this.videoId = videoId;
        this.videoLiveInfo = videoLiveInfo;
        this.tvLiveId = tvLiveId;
        isErrorRetry = true;
        int currentId = 0;
        if (!TextUtils.isEmpty(videoId)) {
            currentId = Integer.parseInt(videoId);
        } else if (videoLiveInfo != null) {
            currentId = videoLiveInfo.getId();
        } else {
            currentId = Integer.parseInt(this.tvLiveId);
        }
        // This log request is not added to the subscriptions, so unSubscribe does not cancel it.
        RetrofitManager.getInstance().getApiService().userActionLog("mongodbLog", "bcZhiBo", currentId, "", "")
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<>());
        regetVideoData();
    }

    /**
     * Shared entry point for the first load and every retry. A record joins the topic before
     * playback is chosen and is then shown. A null record or any error shows the network error on
     * both controller and view.
     */
    private void regetVideoData() {
        addSubscribe(getVideoDetail().compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<VideoLiveInfoItem.BcProgramLiveListBean>() {
                    @Override
                    public void onNext(VideoLiveInfoItem.BcProgramLiveListBean audioAlbum) {
                        super.onNext(audioAlbum);
                        if (audioAlbum != null) {
                            videoLiveInfo = audioAlbum;
                            doGalnefenMsgStep1();
                            openVideoByType();
                            mVDtailView.showData(videoLiveInfo);
                        } else {
                            mController.showNetworkError();
                            mVDtailView.showNetError(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mController.showNetworkError();
                        mVDtailView.showNetError(false);
                    }
                }));
    }

    @Override
    public VideoLiveInfoItem.BcProgramLiveListBean getVideoInfo() {
        return videoLiveInfo;
    }

    @Override
    public void sendTxtOrPics(String s, List<String> uriLists) {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(mContext);
            return;
        }
        //未输入文字,图片数为0,则不继续执行
        comment = s;
        pathList = uriLists;
        if (pathList == null || pathList.size() == 0) {
            //单文本消息
            if (TextUtils.isEmpty(comment)) {
                ToastUtil.showErrorWithMsg(mContext.getString(R.string.broadcast_video_live_msg_content_is_empty));
                return;
            }
        }
        if (!TextUtils.isEmpty(comment)) {
            if (comment.length() > 500) {
                ToastUtil.showErrorWithMsg(mContext.getString(R.string.broadcast_video_live_msg_content_is_over_length));
                return;
            }
            String word = helper.getSensitiveWord(comment);
            if (!TextUtils.isEmpty(word)) {
                ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, word));
                return;
            }
        }
        // While another send is in flight, nothing is submitted.
        if (!isRequest) {
            Util.hideSoftInputFromWindow(mContext);
            if (!TextUtils.isEmpty(comment)) {
                //文本消息
                isRequest = true;
                mIPlayer.submitTxtRequest(comment, getTopicId());
            } else {
                uploadPic();
            }
        }
    }

    /**
     * Sends pictures one at a time: the head path is uploaded and removed, and onUpload then
     * onFinish move on to the next. With paths ["a", "b"], "a" is uploaded, the list becomes
     * ["b"], and "b" follows after onFinish.
     */
    private void uploadPic() {
        if (!pathList.isEmpty() && !isRequest) {
            isRequest = true;
            mIPlayer.uploadPicture(pathList.get(0));
            if (!pathList.isEmpty()) {
                pathList.remove(0);
            }
            mVDtailView.showLoading();
        }
    }

    @Override
    public void back() {
        // Back is refused with a tip while the controller has functions disabled.
        if (isEnable()) {
            goBack();
        } else {
            Toast.makeText(mContext, R.string.broadcast_video_live_function_tips, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait shows the title bar; any other orientation hides it and closes the keyboard.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mController.showOrHideTitleView(true);
        } else {
            mController.showOrHideTitleView(false);
            Util.hideSoftInputFromWindow(mContext);
        }
    }

    /**
     * In full screen a back press only leaves full screen and forces portrait; a later press
     * releases the controller and exits the screen.
     */
    private void goBack() {
        if (mController.isFullScreen()) {
            mController.setFullScreen(false);
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (mController.isEnableFunction()) {
                //退出直播关闭链接
                mController.release();
                mVDtailView.exit();
            } else {
                Toast.makeText(mContext, R.string.broadcast_video_live_function_tips, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean isEnable() {
        return mController.isEnableFunction();
    }


    @Override
    public void onFinish(MessageInfo info) {
        //发送消息成功
        isRequest = false;
        if (info != null) {
            mMsgList.add(0, info);
            mVDtailView.sendMsgSucess(info);
        } else {
            //发送失败
            ToastUtil.showErrorWithMsg(mContext.getString(R.string.broadcast_video_live_msg_send_error));
        }
        if (pathList != null && !pathList.isEmpty()) {
            uploadPic();
        } else {
            mVDtailView.hideLoading();
        }
    }

    @Override
    public void onUpload(String s) {
        if (s == null) {
            //上传失败
            //发送失败
            isRequest = false;
            mVDtailView.hideLoading();
            ToastUtil.showShortToast(R.string.broadcast_video_live_msg_send_error);
            return;
        }
        mIPlayer.submitPicRequest(s, getTopicId());
    }

    @Override
    public void onTopicNewMsgArrived(List<MessageInfo> msgList) {

        List<MessageInfo> realList = new ArrayList<>();

        for (MessageInfo info : msgList) {
            if (!filterDup.containsKey(info.getCreateTime())) {
                realList.add(info);
                filterDup.put(info.getCreateTime(), "");
            }
        }

        if (!realList.isEmpty()) {
            // The empty-list flag is taken before addAll, so the view can tell the first batch
            // from later ones.
            mVDtailView.refreshMessages(realList, isGetMoreComment, mMsgList.isEmpty());
            mMsgList.addAll(realList);

            Collections.sort(mMsgList, new Comparator<MessageInfo>() {

                @Override
                public int compare(MessageInfo messageInfo, MessageInfo t1) {
                    // Sorts by creation time in descending order, so larger times come first.
                    if (messageInfo.getCreateTime() > t1.getCreateTime()) {
                        return -1;
                    } else if (messageInfo.getCreateTime() == t1.getCreateTime()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        } else {
            //没有更多了
            if (isGetMoreComment) {
                mVDtailView.setHasMoreComment(1);
            }
        }

        isGetMoreComment = false;
    }

    /**
     * Asks for history older than the last, oldest message, and does nothing when the list is
     * empty. With 199 messages it still asks; at 200 or more it passes 2 to the view and stops
     * paging.
     */
    @Override
    public void getMoreComment() {
        if (mMsgList != null && mMsgList.size() > 0) {
            if (mMsgList.size() < maxCommentNum) {
                mIPlayer.getHistoryTopicMsg(mMsgList.get(mMsgList.size() - 1).getCreateTime());
                isGetMoreComment = true;
            } else {
                mVDtailView.setHasMoreComment(2);
            }
        }
    }

    /**
     * A record already held is emitted again without a request. Otherwise a videoId queries the
     * live list for page 1, one item, with that id, and failing that tvLiveId fetches the TV
     * detail. Both network paths go through transformerRetryWhen.
     */
    private Observable<VideoLiveInfoItem.BcProgramLiveListBean> getVideoDetail() {
        if (videoLiveInfo != null) {
            return Observable.just(videoLiveInfo);
        } else if (!TextUtils.isEmpty(videoId)) {
            Map<String, Object> param = new HashMap<>();
            param.put("currentPage", 1);
            param.put("pageSize", 1);
            param.put("id", Integer.parseInt(videoId));
            return RetrofitManager.getInstance().getFMService()
                    .getVideoLiveListInfo(param)
                    .map(RxUtil.<VideoLiveInfoItem.MapBean>transformerJson())
                    .compose(RxUtil.<VideoLiveInfoItem.MapBean>transformerRetryWhen())
                    .flatMap(new Function<VideoLiveInfoItem.MapBean, Observable<VideoLiveInfoItem.BcProgramLiveListBean>>() {
                        @Override
                        public Observable<VideoLiveInfoItem.BcProgramLiveListBean> apply(@NonNull VideoLiveInfoItem.MapBean mapBean) throws Exception {
                            // An empty or missing list ends in regetVideoData showing the network
                            // error.
                            if (mapBean.getBcProgramLiveList() != null && mapBean.getBcProgramLiveList().size() > 0) {
                                return Observable.just(mapBean.getBcProgramLiveList().get(0));
                            } else {
                                return Observable.just(null);
                            }
                        }
                    });
        } else {
            return RetrofitManager.getInstance().getFMService().getTvLiveDetail("bcProgramTvLive", tvLiveId)
                    .map(RxUtil.<VideoLiveInfoItem.BcProgramLiveListBean>transformerJson())
                    //请求失败重连
                    .compose(RxUtil.<VideoLiveInfoItem.BcProgramLiveListBean>transformerRetryWhen());
        }
    }

    /**
     * Joins the message topic once the listed permissions are granted; if they are denied, no
     * topic is joined. A logged-in user's caller info is fetched first, while a guest joins with
     * empty name and avatar and identity "0".
     */
    protected void doGalnefenMsgStep1() {
        PermissionUtil.doWithPermissionCheck(mContext, new PermissionUtil.SimpleAcpListener() {
                    @Override
                    public void onGranted() {
                        if (LoginManager.checkLoginState()) {
                            addSubscribe(ButeUtil.getCallerInfo()
                                    .subscribeWith(new SimpleDisposableObserver<CallerInfo>() {
                                        @Override
                                        public void onNext(CallerInfo userInfo) {
                                            super.onNext(userInfo);
                                            doGalnefenMsgStep2(userInfo);
                                        }
                                    }));
                        } else {
                            CallerInfo info = new CallerInfo();
                            info.m_callerNickName = "";
                            info.headUrl = "";
                            info.identity = "0";
                            doGalnefenMsgStep2(info);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        super.onDenied(permissions);
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.GET_ACCOUNTS);
    }

    private void doGalnefenMsgStep2(CallerInfo infoItem) {
        // Callee number, interact mode, user info and topic id are set before any login or follow
        // call. Status -3 calls loginTopic, and a status of 3 or more, or below -3, calls
        // followTopic; -2 through 2 do neither.
        mIPlayer.setCalleeAndCallMode(getNumber(), getInteract());
        mIPlayer.setGalnefenUserInfo(infoItem);
        mIPlayer.setTopicId(getTopicId());
        if (mIPlayer.getConnectStatus() == 1) {
            mIPlayer.initMsg();
        }
        int status = mIPlayer.getStatus();
        if (status == -3) {
            mIPlayer.loginTopic();
        }
        if (status >= 3 || status < -3) {
            mIPlayer.followTopic();
        }
    }

    /**
     * Without a loaded record these getters fall back to an empty topic id and an empty number.
     */
    private String getTopicId() {
        if (videoLiveInfo != null) {
            return videoLiveInfo.getTopicId();
        }
        return "";
    }


    private int getInteract() {
        if (videoLiveInfo != null) {
            return videoLiveInfo.getInteract();
        }
        // Interact mode 2 is used when no record is loaded yet, and openLive would treat that
        // value as call-enabled.
        return 2;
    }

    private String getNumber() {
        if (videoLiveInfo != null) {
            return videoLiveInfo.getNumber();
        }
        return "";
    }


    /**
     * Broadcast action that makes the receiver attach mCallback to the player again.
     */
    public static final String ACTION = "com.xweisoft.znj.galnefen.relogin";

    /**
     * Message codes for mHandler: the timestamp re-request, the debounced network change and the
     * delayed topic re-login.
     */
    public static final int MSG_CHECK_NET_RE_REQ = 104;
    public static final int MSG_NET_CHANGE = 103;
    public static final int MSG_RELOGIN_TOPIC = 105;
}
