/*
 * Runs the live-video detail screen. It reads a URL, a video info object and a mode from the
 * intent, and sets up a message list that asks for older messages when scrolled to its end. It
 * then creates the presenter with the player controller. Mode 1 passes only the URL, in the third
 * slot. Lifecycle events, back presses and sends go to the presenter, which calls back through the
 * view methods.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.adapter.MessageAdapter;
import com.evmetro.znj.broadcast.vdetail.presenter.VDetailContract;
import com.evmetro.znj.broadcast.vdetail.presenter.VDtailPresenter;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.galnefen.media.entity.MessageInfo;
import com.galnefen.media.ui.PlayerCallViewController;

import java.util.List;

/**
 * 视频直播详情：播放器、直播信息、互动消息
 */
public class VDetailActivity extends BaseActivity<VDetailContract.Presenter> implements VDetailContract.View {

    @BindView(R.id.v_detail_player)
    PlayerCallViewController mController;
    @BindView(R.id.v_detail_name)
    TextView mName;
    @BindView(R.id.v_detail_status)
    TextView mStatus;
    @BindView(R.id.v_detail_desc)
    TextView mDesc;
    @BindView(R.id.v_detail_messages)
    RecyclerView mMessages;
    @BindView(R.id.v_detail_input)
    EditText mInput;

    private MessageAdapter mAdapter;
    private String mUrl;
    private VideoLiveInfoItem.BcProgramLiveListBean mVideoInfo;
    private int mType;
    /** 还能加载更早的消息 */
    private boolean mHasMoreComment = true;

    /**
     * Mode 0 with only a URL; the info object stays null.
     */
    public static void actionStart(Activity activity, String url) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        intent.putExtra("intent_key_url", url);
        activity.startActivity(intent);
    }

    /**
     * Mode 0 with a serializable info object and no URL.
     */
    public static void actionStart(Activity activity, VideoLiveInfoItem.BcProgramLiveListBean content) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        intent.putExtra("intent_key_object", content);
        activity.startActivity(intent);
    }

    /**
     * Mode 1 with a URL only; this is the mode share() accepts.
     */
    public static void actionStartTv(Activity activity, String url) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        intent.putExtra("intent_key_url", url);
        intent.putExtra("intent_key_type", 1);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_v_detail);
    }

    @Override
    protected void parserIntent() {
        // Absent extras leave mUrl and mVideoInfo null and mType 0.
        mUrl = getIntent().getStringExtra("intent_key_url");
        mVideoInfo = (VideoLiveInfoItem.BcProgramLiveListBean) getIntent().getSerializableExtra("intent_key_object");
        mType = getIntent().getIntExtra("intent_key_type", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new MessageAdapter(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mMessages.setLayoutManager(layoutManager);
        mMessages.setAdapter(mAdapter);
        mMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads older messages only when scrolling has stopped with the last adapter item
                // on screen, for example 20 items with last visible position 19. The listener runs
                // after onCreate, so mPresenter is set by then.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mHasMoreComment
                        && layoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    mPresenter.getMoreComment();
                }
            }
        });
        setPresenter(new VDtailPresenter(this, this, mController));
        // Mode 1 ignores any info object.
        if (mType == 1) {
            mPresenter.onInit(null, null, mUrl);
        } else {
            mPresenter.onInit(mUrl, mVideoInfo, null);
        }
    }

    @OnClick(R.id.v_detail_send)
    void send() {
        // The input is trimmed first, so whitespace-only text arrives as an empty string; the null
        // second argument sends no pictures.
        mPresenter.sendTxtOrPics(mInput.getText().toString().trim(), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the presenter decides whether to leave, for example through
        // exit().
        mPresenter.back();
    }

    @Override
    protected void onDestroy() {
        // Presenter cleanup runs before the activity's own teardown.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void sendMsgSucess(MessageInfo message) {
        // The input is emptied so the same text is not sent again, and the list jumps to position
        // 0.
        mInput.setText("");
        mAdapter.add(message);
        mMessages.scrollToPosition(0);
    }

    @Override
    public void showData(VideoLiveInfoItem.BcProgramLiveListBean videoInfo) {
        // The name goes to both the player overlay and the title view.
        mController.setLiveName(videoInfo.getName());
        mName.setText(videoInfo.getName());
        mDesc.setText(videoInfo.getDescription());
    }

    @Override
    public void showLiveStatus(int liveStatus) {
        // 0 means not started. 1 shows live unless the info's isLive is 0: status 1 with isLive 0
        // shows the replay label. Any other status also shows replay.
        switch (liveStatus) {
            case 0:
                mStatus.setText(R.string.broadcast_video_live_list_wait_start);
                break;
            case 1:
                // openLive also plays a replay (isLive 0)
                VideoLiveInfoItem.BcProgramLiveListBean info = mPresenter.getVideoInfo();
                mStatus.setText(info != null && info.getIsLive() == 0
                        ? R.string.broadcast_video_live_list_review : R.string.broadcast_video_live_list_living);
                break;
            default:
                mStatus.setText(R.string.broadcast_video_live_list_review);
                break;
        }
    }

    @Override
    public void refreshMessages(List<MessageInfo> messageInfos, boolean hasMore, boolean isRefresh) {
        // A refresh clears the old messages first; otherwise the new page is appended after those
        // shown.
        if (isRefresh) {
            mAdapter.clear();
        }
        mAdapter.appendAll(messageInfos);
    }

    @Override
    public void showNetError(boolean status) {
        // Only a false status shows the network-error toast; true does nothing.
        if (!status) {
            ToastUtil.showShortToast(R.string.state_network_error);
        }
    }

    @Override
    public void setHasMoreComment(int count) {
        // After this call the scroll listener no longer asks for older messages.
        mHasMoreComment = false;
    }

    @Override
    public void refreshLoginStatus() {
        mAdapter.refreshLoginStatus();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void share() {
        VideoLiveInfoItem.BcProgramLiveListBean videoInfo = mPresenter.getVideoInfo();
        // Sharing needs mode 1 and loaded info; otherwise a tip toast is shown.
        if (mType != 1 || videoInfo == null) {
            ToastUtil.showShortToast(R.string.broadcast_video_live_function_tips);
            return;
        }
        // The link is built from the live's id and sent to a WeChat chat with its name,
        // description and logo.
        String url = ShareUtil.getShareUrl(ShareEnum.FM_TV_LIVE, String.valueOf(videoInfo.getId()));
        ShareUtil.getInstance().shareToWeChatSession(url, videoInfo.getName(), videoInfo.getDescription(), videoInfo.getLogo());
    }
}
