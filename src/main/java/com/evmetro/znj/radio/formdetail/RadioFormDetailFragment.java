/*
 * Shows one forum post with its comments, and for audio posts also drives a playback service.
 * onCreate reads the post id, type and forum id from the arguments and restores the saved comment
 * order. onViewCreated asks the presenter for the detail, and showContent then fills the header,
 * rebuilds the comment adapter and, for non-type-1 posts, starts and binds AudioPlayService. The
 * service connection sends this fragment and a reply Messenger to the service, and MyHandler
 * stores the PlayService it gets back and runs a one-second tick that refreshes the progress bar.
 * Reply state (sendType, commentId, anonymous_flag, selected images) is gathered from the input
 * bar and sent through the presenter, whose callbacks mostly reload the detail.
 */
package com.evmetro.znj.radio.formdetail;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.community.forum.bean.ForumSort;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.community.forum.widget.ForumSelectLayout;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.MyPopupWindow;
import com.evmetro.znj.community.forum.widget.MyReward;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.radio.FmNavTopBar;
import com.evmetro.znj.radio.allhear.AllReturnHearActivity;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveFragment;
import com.evmetro.znj.radio.bcastlive.bean.AudioItem;
import com.evmetro.znj.radio.bcastlive.bean.GbReplayProgramItem;
import com.evmetro.znj.radio.bcastlive.bean.Item;
import com.evmetro.znj.radio.bcastlive.interfaces.PlayService;
import com.evmetro.znj.radio.bcastlive.interfaces.Ui;
import com.evmetro.znj.radio.formdetail.bean.BroadGlobal;
import com.evmetro.znj.radio.formdetail.bean.Record;
import com.evmetro.znj.radio.formdetail.manage.MediaManager;
import com.evmetro.znj.radio.formdetail.view.AudioRecordButton;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.radio.hear.model.PostDetails;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;
import com.evmetro.znj.radio.hear.postdetail.PostDetailAdapter;
import com.evmetro.znj.radio.hear.presenter.ReturnHearContract;
import com.evmetro.znj.radio.hear.presenter.ReturnHearPresenter;
import com.evmetro.znj.radio.hear.service.AudioPlayService;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.DismissCallBack;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RecorderFileUitl;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's View, the play service's Ui callback, the emoji panel and recorder
 * listener, and the refresh listener for both the swipe layout (reload) and the pull-to-refresh
 * list (next page). mInfo stays null until the first showContent, and many handlers read it, so
 * those handlers only make sense after the detail has loaded.
 */
public class RadioFormDetailFragment extends ChoosePhotoFragment<ReturnHearContract.Presenter> implements InputContentChangeListener,
        FaceFragment.OnEmojiClickListener, ReturnHearContract.View, PullToRefreshBase.OnRefreshListener2, SwipeRefreshLayout.OnRefreshListener, View.OnLayoutChangeListener, AudioRecordButton.AudioFinishRecorderListener, Ui, AudioRecordButton.RecorderPauseListener {
    /**
     * Argument key for the post id, which is read in onCreate and then used in every detail,
     * comment and sort request.
     */
    private static final String KEY_POST_ID = "forum_post_id";
    /**
     * Argument key for the forum id; when it is absent, mforumId defaults to -1 until showContent
     * replaces it with the forum id from the detail.
     */
    private static final String INTENT_KEY_FORUM_ID = "intent_key_forum_id";
    @BindView(R.id.community_populate_layout)
    PopulateImgLayout populateImgLayout;
    @BindView(R.id.recycler_view)
    PullToRefreshRecyclerView refreshView;
    @BindView(R.id.rel_keybroad)
    LinearLayout relKeybroad;
    @BindView(R.id.fl_container)
    FrameLayout emojiContainer;
    @BindView(R.id.img_container)
    FrameLayout imgContainer;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.topic_add_ll)
    LinearLayout addContainer;
    @BindView(R.id.btn_anonymous)
    LinearLayout anonyBtn;
    @BindView(R.id.btn_img)
    LinearLayout imgBtn;
    @BindView(R.id.forum_img_anonymous)
    ImageView anonyIcon;
    @BindView(R.id.forum_text_anonymous)
    TextView anonyTv;
    @BindView(R.id.topic_et_reply)
    EditText etReply;
    @BindView(R.id.forum_detail_img_num)
    BadgeView imgNum;
    @BindView(R.id.tv_forum_title)
    TextView mTvForumTitle;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.item_fm_image)
    SimpleDraweeView mMyImageView;
    @BindView(R.id.reward_enter_layout)
    MyReward mReward;
    /**
     * Formats the service's current position and duration for the two time labels in
     * updatePlayTime.
     */
    TimeUtils mTimeUtils = new TimeUtils();
    @BindView(R.id.topic_detail_comment_ll)
    LinearLayout mTopicDetailCommentLl;
    @BindView(R.id.tv_recommend)
    TextImageView tvRecommend;
    @BindView(R.id.icon_user)
    MyImageView userIcon;
    @BindView(R.id.ll_conversation)
    LinearLayout mLLConversation;
    @BindView(R.id.ll_content)
    RelativeLayout mLLContent;
    @BindView(R.id.sb_progress)
    SeekBar mSbProgress;
    @BindView(R.id.tv_time_start)
    TextView mTvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView mTvTimeEnd;
    @BindView(R.id.tv_username)
    TextView userName;
    @BindView(R.id.tv_level)
    AwesomeTextView userLevel;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.view_container)
    LinearLayout imgContainerr;
    @BindView(R.id.tv_viewcount)
    TextImageView tvViewCount;
    @BindView(R.id.tv_forum_content)
    TextView tvContent;
    @BindView(R.id.tv_assess_count)
    TextView mAssessCount;
    @BindView(R.id.fl_play_parent)
    FrameLayout mPlayParent;
    @BindView(R.id.iv_goto_playing)
    ImageView mIvToPlaying;
    @BindView(R.id.v_play)
    View mVPlay;
    @BindView(R.id.rl_return_hear)
    RelativeLayout mRlReturnHearParent;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.iv_host)
    AwesomeTextView ivHost;
    @BindView(R.id.iv_recommend)
    TextView ivRecommend;
    @BindView(R.id.fm_nav_top_bar)
    FmNavTopBar mFmNavTopBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbarr;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.topic_detail_voice)
    ImageView mVoiceButton;
    @BindView(R.id.topic_detail_audio_record_button)
    AudioRecordButton mAudioRecorderButton;
    @BindView(R.id.view_diver)
    View mViewDiver;
    @BindView(R.id.tv_collected)
    TextView mTvCollected;
    @BindView(R.id.tv_radio_time)
    TextView mRadioTime;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    @BindView(R.id.iv_previous)
    ImageView mIvPrevious;
    @BindView(R.id.rel_empty)
    RelativeLayout mRelEmpty;
    @BindView(R.id.iv_play_image)
    SimpleDraweeView mIvPlayBg;
    @BindView(R.id.refresh_swipe)
    SwipeRefreshLayout mRefreshSwipe;
    @BindView(R.id.limit_visible)
    TextImageView mLimitVisible;
    private PostDetailAdapter mAdapter;
    private ReturnHearPresenter mPresenter;
    private RealmHelper helper;
    /**
     * Post id from the arguments; it is sent with comments, detail reloads and paging, and it is
     * the key under which the sort order is saved.
     */
    private int postId;
    /**
     * -1 means the caller gave no type, and showContent then derives it from the detail; 1 selects
     * the conversation/video layout, and any other value selects the audio player layout.
     */
    private int mType;
    /**
     * Id of the comment being answered, set by the adapter's reply callback; it is sent only while
     * sendType is 2.
     */
    private int commentId;
    /**
     * 1 replies to the post, 2 replies to a comment; addComment sets it back to 1 after each
     * successful send.
     */
    private int sendType = 1;
    /**
     * Toggled between 0 and 1 by the anonymous button and sent as isAnonymous with text and voice
     * comments.
     */
    private int anonymous_flag = 0;
    private RecyclerView mRecycleView;
    /**
     * Latest post detail received in showContent; playback, sharing, collecting and the recorder
     * visibility all read it.
     */
    private PostDetailInfo mInfo;
    /**
     * Post text remembered by showStatusLayout so the popup's copy action can put it on the
     * clipboard.
     */
    private String text;
    /**
     * Post id captured on long press for the popup's delete action, which resets it to -1 after
     * use.
     */
    private int deletePostId;
    private List<PostDetailsComment> mBcCommentList = new ArrayList<>();
    private ForumStausLayout statusLayout;
    /**
     * True means the next voice-button click shows the recorder; false means it goes back to the
     * keyboard.
     */
    private boolean isRecord = true;
    private List<Record> mRecords;
    private int screenHeight = 0;
    /**
     * One third of the screen height, the layout shift that onLayoutChange treats as the soft
     * keyboard opening or closing.
     */
    private int keyHeight = 0;
    /**
     * Set from checkFmPermission; it shows the recommend toggle and lets a user other than the
     * author delete the post.
     */
    private boolean forumPermission = false;
    /**
     * Playback service handle, delivered only through MyHandler's what-1 message, so it stays null
     * until the service answers and must be checked before use.
     */
    private PlayService mPlayService;
    /**
     * Handles both the service handshake and the repeating progress tick; its messages are cleared
     * whenever playback pauses or the fragment is destroyed.
     */
    private MyHandler mHandler = new MyHandler(this);
    private ForumSelectLayout sortPopWindow;
    /**
     * 1 sorts comments by descending floor, any other value by ascending floor; it is saved per
     * post through RealmHelper.
     */
    private int isDescByDate;
    private ForumSelectLayout recommendPopWindow;
    private ServiceConnection mConn;
    private boolean keybroad_flag = false;
    public static List<GbReplayProgramItem> mGbReplayProgramItems;
    /**
     * Snapshot of the service's playlist taken in play() and searched by getUriPosition.
     */
    private ArrayList<AudioItem> mAllAudioItems;
    /**
     * Playlist built from the forum's full episode list in showAllHearList; it is created only in
     * initUI's audio branch.
     */
    private ArrayList<AudioItem> mediaItems;
    /**
     * Index of this post's audio in the episode list; if no entry matches, it keeps its previous
     * value, which starts at 0.
     */
    private int position = 0;
    private int mforumId = -1;
    /**
     * Value sent to updateForumStatus: popup option 0 maps to 3 and option 1 maps to 2.
     */
    private int recommendPos = 0;
    /**
     * Once previous or next has moved to a middle track, play() toggles the current track instead
     * of reopening the playlist at this post.
     */
    private boolean isClickPreviousAndNext = false;
    private ObjectAnimator mRotateAnimator;
    /**
     * Animator play time saved on pause and restored on resume; cancel sets it back to 0 so the
     * cover restarts from upright.
     */
    private long mLastAnimationValue;

    /**
     * Opens the selected-images panel.
     */
    @OnClick(R.id.forum_img)
    void imgOnClick() {
        handlerClick(3);
    }

    @OnClick(R.id.btn_anonymous)
    void anonyOnClick() {
        handlerClick(4);
    }

    @OnClick(R.id.btn_finish)
    void finishPage() {
        getActivity().finish();
    }


    /**
     * Checks run in order: keyboard hidden, then login (request code 112), then non-empty text,
     * then the local sensitive-word lookup, whose match is shown in the toast; only text that
     * passes every check is submitted.
     */
    @OnClick(R.id.topic_reply_btn)
    void sendMsg() {
        hide_keyboard_from(getContext(), relKeybroad);
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity(), 112);
            return;
        }

        if (StringUtils.isEmpty(etReply.getText().toString())) {
            ToastUtil.showLongToast(R.string.toast_cannot_empty_message);
            return;
        }
        String sensitiveWord = helper.getSensitiveWord(etReply.getText().toString());
        if (!TextUtils.isEmpty(sensitiveWord)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, sensitiveWord));
            return;
        }

        submitComment();
    }

    /**
     * The post id goes in as a string, and commentId is added only for replies to a comment. When
     * images are selected, the upload variant carries their paths together with the text fields.
     */
    private void submitComment() {
        Map map = new HashMap<>();
        map.put("isAnonymous", anonymous_flag);
        map.put("content", etReply.getText().toString().trim());
        map.put("type", sendType);
        if (sendType == 2) {
            map.put("commentId", commentId);
        }
        map.put("postId", "" + postId);
        if (!ListUtils.isEmpty(populateImgLayout.getPathList())) {
            List<String> pathList = populateImgLayout.getPathList();
            mPresenter.submitCommentWithPic(map, pathList);
        } else {
            mPresenter.submitComment(map);
        }
    }

    @OnClick(R.id.topic_et_reply)
    void keybroadOnClick() {
        keybroadClick();
    }

    /**
     * With no images selected, the plus button opens the add panel; with images already chosen, it
     * goes straight to the image panel so they stay visible.
     */
    @OnClick(R.id.forum_btn_add)
    void addOnClick() {
        if (ListUtils.isEmpty(populateImgLayout.getPathList())) {
            handlerClick(1);
        } else {
            addContainer.setVisibility(View.GONE);
            imgContainer.setVisibility(View.VISIBLE);
            emojiContainer.setVisibility(View.GONE);
            hide_keyboard_from(getContext(), relKeybroad);
        }
    }

    @OnClick(R.id.forum_btn_emoji)
    void emojiOnClick() {
        handlerClick(2);
    }

    /**
     * The badge shows how many images are selected and is hidden at zero.
     */
    private void setImgNum() {
        if (imgNum != null) {
            imgNum.setVisibility(View.GONE);
            int size = populateImgLayout.getPathList().size();
            imgNum.setVisibility(size != 0 ? View.VISIBLE : View.GONE);
            imgNum.setNumber(size);
        }
    }

    /**
     * The type and forum id are optional for the receiver; onCreate reads both with a default of
     * -1.
     */
    public static RadioFormDetailFragment newInstance(int postId, int type, int forumId) {
        RadioFormDetailFragment fragment = new RadioFormDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POST_ID, postId);
        bundle.putInt("intent_key_type", type);
        bundle.putInt(INTENT_KEY_FORUM_ID, forumId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The emoji panel is added to fl_container through the activity's fragment manager. The saved
     * sort is loaded here so onViewCreated can use it in the first detail request and the order
     * label.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = Util.getRealmHelper();
        mPresenter = new ReturnHearPresenter(this);
        FaceFragment fragment = FaceFragment.Instance();
        fragment.setListener(this);
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        postId = getArguments().getInt(KEY_POST_ID);
        mType = getArguments().getInt("intent_key_type", -1);
        mforumId = getArguments().getInt(INTENT_KEY_FORUM_ID, -1);
        getForumSort();
    }

    /**
     * With no saved entry for this post, isDescByDate keeps its default 0, which means ascending
     * floor order.
     */
    private void getForumSort() {
        ForumSort forumSort = helper.getForumSort(postId);
        if (forumSort != null) {
            isDescByDate = forumSort.getSort();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With an unknown type, the layout is set up later in showContent, once the detail reveals
        // the type.
        if (mType != -1) {
            initUI();
        }

        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        // For example, a 1920-pixel-tall display gives a keyboard threshold of 640 pixels.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        mPresenter.getForumDetailInfo(postId, isDescByDate);
        mTvOrder.setText(getString(isDescByDate == 1 ? R.string.order_list : R.string.list_order));

        mRecycleView = refreshView.getRefreshableView();

        populateImgLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_120)));
        bindListener();
        refreshView.setOnRefreshListener(this);
        // Loading more comments starts off; the app bar listener turns it on only when the header
        // is fully collapsed.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Recording stays disabled until getPerssion's grant callback enables it.
        mAudioRecorderButton.setHasRecordPromission(false);
        mRecords = new ArrayList<>();
        mReward.setContext(getContext());
        // Previous and next stay disabled until updateUI receives the first playback state.
        nextAndPrevous(false);
        setImgContainerHeight();
    }

    /**
     * 设置图片选择区域高度
     */
    private void setImgContainerHeight() {
        int dimensionPixelSize = Util.getDimensionPixelSize(R.dimen.dp_10);
        int heightOneIcon = (DensityUtils.getScreenWidthPixel(getContext())
                - DensityUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10)
                - (dimensionPixelSize * 4)) / 4;
        int iconHeight = heightOneIcon * 2 + Util.getDimensionPixelSize(R.dimen.dp_30);

        LinearLayout.LayoutParams imgContainerParams = (LinearLayout.LayoutParams) imgContainer.getLayoutParams();
        imgContainerParams.height = iconHeight;
        imgContainer.setLayoutParams(imgContainerParams);
    }

    /**
     * Type 1 shows the conversation area and bottom line; every other type shows the return-hear
     * player, creates the playlist and builds the cover rotation. Both branches build the
     * copy/delete popup.
     */
    private void initUI() {
        initToolbar();
        if (mType == 1) {
            mLLConversation.setVisibility(View.VISIBLE);
            mVPlay.setVisibility(View.GONE);
            mRlReturnHearParent.setVisibility(View.GONE);

            mFmNavTopBar.setBarImageDisplay(true, true);
            mFmNavTopBar.setBottomLineVisiable(View.VISIBLE);
        } else {
            mRlReturnHearParent.setVisibility(View.VISIBLE);
            mVPlay.setVisibility(View.VISIBLE);
            mLLConversation.setVisibility(View.GONE);

            mFmNavTopBar.setBarImageDisplay(true, false);

            mediaItems = new ArrayList<>();
            setRoundAnimator();
            mFmNavTopBar.setBottomLineVisiable(View.GONE);
        }
        initPopVindow();
    }


    /**
     * The cover turns one full circle every 9 seconds at constant speed and repeats forever. It is
     * created only for the audio layout.
     */
    private void setRoundAnimator() {
        mRotateAnimator = ObjectAnimator.ofFloat(mMyImageView, "rotation", 0.0f, 360.0f);
        mRotateAnimator.setDuration(9000);
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    /**
     * 开始旋转动画
     */
    public void startRotateAnimation() {
        mRotateAnimator.cancel();
        mRotateAnimator.start();
    }

    /**
     * 停止旋转动画
     */
    public void cancelRotateAnimation() {
        mLastAnimationValue = 0;
        mRotateAnimator.cancel();
    }

    /**
     * 暂停旋转动画
     */
    public void pauseRotateAnimation() {
        mLastAnimationValue = mRotateAnimator.getCurrentPlayTime();
        mRotateAnimator.cancel();
    }

    /**
     * 恢复旋转动画
     */
    public void resumeRotateAnimation() {
        mRotateAnimator.start();
        mRotateAnimator.setCurrentPlayTime(mLastAnimationValue);
    }

    private void initToolbar() {
        mFmNavTopBar.setTitle(getString(R.string.info_topic));
        mFmNavTopBar.setTitleColor(R.color.black);
        mFmNavTopBar.setLeftImage(R.drawable.ic_back_normal);
    }

    /**
     * Asks for audio recording, storage and vibration. Only when all are granted is the recorder
     * enabled and this fragment registered as its finish and pause listener; on denial a toast
     * lists the refused permissions.
     */
    public void getPerssion() {
        // 请求权限
        Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                .setPermissions("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.VIBRATE").build(), new AcpListener() {
            @Override
            public void onGranted() {
                mAudioRecorderButton.setHasRecordPromission(true);
                mAudioRecorderButton.setAudioFinishRecorderListener(RadioFormDetailFragment.this);
                mAudioRecorderButton.setRecorderPauseListener(RadioFormDetailFragment.this);

            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
            }
        });
    }

    /**
     * Fills the reward widget with the post author's id, name, avatar and content, with type 1.
     */
    private void setUpRewardView(PostDetailInfo postInfo) {
        RewardBean rewardBean = new RewardBean(postInfo.getUid() + "", postInfo.getUserName(), postInfo.getImgUrl(), postInfo.getContent());
        rewardBean.setType(1);
        rewardBean.setResourceId(String.valueOf(postInfo.getId()));// id不是postId
        mReward.setRewardBean(rewardBean);
    }

    /**
     * Wires the image picker, both refresh sources, app bar scroll behaviour, touch-to-restore of
     * the comment bar, both selection popups, sharing, seeking and input focus.
     */
    @TargetApi(23)
    private void bindListener() {
        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setInputListener(this);
        mRefreshSwipe.setOnRefreshListener(this);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mType == 1 && null != mToolbarr) {
                    mToolbarr.setBackgroundResource(R.color.color_f9f9f9);
                }
                // At offset 0 the header is fully expanded: swipe refresh is allowed and loading
                // more is off, and the toolbar icons are dark for type 1 and light for audio posts
                // over the header image.
                if (verticalOffset == 0) {
                    mRefreshSwipe.setEnabled(true);
                    refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
                    if (mType == 1) {
                        mFmNavTopBar.setLeftImage(R.drawable.ic_back_normal);
                        mFmNavTopBar.setTitleColor(R.color.black);
                        mFmNavTopBar.setImageRightSharBg(R.drawable.share_red_bg);
                    } else {
                        mFmNavTopBar.setLeftImage(R.drawable.ic_back_press);
                        mFmNavTopBar.setTitleColor(R.color.white);
                        mFmNavTopBar.setImageRightSharBg(R.drawable.share_bg);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    mRefreshSwipe.setEnabled(false);
                    refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    mFmNavTopBar.setLeftImage(R.drawable.ic_back_normal);
                    mFmNavTopBar.setTitleColor(R.color.black);
                    mFmNavTopBar.setImageRightSharBg(R.drawable.share_red_bg);
                } else {
                    if (null != mRefreshSwipe) {
                        mRefreshSwipe.setEnabled(false);
                    }
                }
            }
        });
        mLLContent.addOnLayoutChangeListener(this);
        mLLContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Touching the list brings back the comment bar and points the hint at the post author
        // again, which undoes a pending reply to a comment.
        mRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                refreshAddUI();
                etReply.setHint("回复：" + mInfo.getUserName());
                return false;
            }
        });

        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                refreshAddUI();
                return false;
            }
        });

        // The chosen option becomes the new sort flag; stateListOrder re-sorts the loaded comments
        // and saves the choice.
        sortPopWindow = new ForumSelectLayout(getActivity(), ViewGroup.LayoutParams.MATCH_PARENT, 1, new ForumSelectLayout.CallBack() {
            @Override
            public void click(int stata) {
                isDescByDate = stata;
                stateListOrder();
            }
        });
        // Options outside 0 and 1 leave recommendPos unchanged, so the previous value is sent
        // again.
        recommendPopWindow = new ForumSelectLayout(getActivity(), ViewGroup.LayoutParams.MATCH_PARENT, 2, new ForumSelectLayout.CallBack() {
            @Override
            public void click(int statu) {
                if (statu == 0) {
                    recommendPos = 3;
                } else if (statu == 1) {
                    recommendPos = 2;
                }
                stateRecommendInfo(recommendPos);
            }
        });
        mFmNavTopBar.getImageRightShar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedClick();
            }
        });
        // While the user drags, only the start label changes; the service seeks once, when the
        // thumb is released.
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser || mPlayService == null) {
                    return;
                }
                mTvTimeStart.setText(TimeUtils.formatSecondTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayService == null) {
                    return;
                }
                int progress = seekBar.getProgress();
                mPlayService.seekTo(progress);
            }
        });
        // Gaining focus, for example by tapping or tabbing into the input, closes every panel and
        // shows the keyboard bar.
        etReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    keybroadClick();
                }
            }
        });
    }

    /**
     * Pauses voice-comment playback, resets the adapter's playing indicator to its still frame,
     * and pauses the background music through BroadGlobal.
     */
    @Override
    public void onPauseMusic() {
        MediaManager.pause();
        if (mAdapter != null) {
            View animView = mAdapter.getAnimView();
            if (animView != null) {
                if (animView != null) {
                    animView.setBackgroundResource(R.drawable.ic_recoder_anim3);
                }
            }
        }
        BroadGlobal.pausePlayMusic();
    }

    /**
     * Acts only while the comment bar is hidden, which means the reply input is open. It brings
     * the bar back, closes the panels, updates the voice button and clears the input and selected
     * images.
     */
    private void refreshAddUI() {
        if (null == mTopicDetailCommentLl) {
            return;
        }
        if (mTopicDetailCommentLl.getVisibility() == View.GONE) {
            mTopicDetailCommentLl.setVisibility(View.VISIBLE);
            addContainer.setVisibility(View.GONE);
            imgContainer.setVisibility(View.GONE);
            emojiContainer.setVisibility(View.GONE);
            refresh();
            addCommentKeyBroad();
        }
    }

    /**
     * A see level of 0 hides the voice-record button; any other level shows it.
     */
    private void refresh() {
        if (mInfo.getSeeLevel() == 0) {
            mVoiceButton.setVisibility(View.GONE);
        } else {
            mVoiceButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sorts the adapter's list in place by floor number, for example 1,2,3 becomes 3,2,1 when
     * isDescByDate is 1. It then updates the label, saves the order for this post and redraws the
     * list.
     */
    public void stateListOrder() {
        List<PostDetailsComment> listAll = mAdapter.getAll();
        if (isDescByDate == 1) {
            Collections.sort(listAll, new Comparator<PostDetailsComment>() {
                @Override
                public int compare(PostDetailsComment postDetailsComment, PostDetailsComment t1) {
                    return t1.getFloor() - postDetailsComment.getFloor();
                }
            });
            mTvOrder.setText(getString(R.string.order_list));
        } else {
            Collections.sort(listAll, new Comparator<PostDetailsComment>() {
                @Override
                public int compare(PostDetailsComment postDetailsComment, PostDetailsComment t1) {
                    return postDetailsComment.getFloor() - t1.getFloor();
                }
            });
            mTvOrder.setText(getString(R.string.list_order));
        }

        ForumSort forumSort = new ForumSort();
        forumSort.setSort(isDescByDate);
        forumSort.setPostId(postId);
        helper.insertForumSort(forumSort);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Skips the request when the post is already in the chosen state: pos 2 while isRec is 1, or
     * pos 3 while isRec is 0.
     */
    private void stateRecommendInfo(int pos) {
        int isRec = mInfo.getIsRec();
        if (isRec == 1 && pos == 2) {
            return;
        }
        if (isRec == 0 && pos == 3) {
            return;
        }
        mPresenter.updateForumStatus(postId, recommendPos);
    }

    /**
     * 底部输入框
     */
    private void keybroadClick() {
        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);
        show_keyboard_from(getActivity(), relKeybroad);
    }

    /**
     * 1 opens the add panel, 2 the emoji panel, 3 the image panel, and 4 toggles anonymous mode
     * while keeping the add panel open. Every case ends by hiding the keyboard.
     */
    private void handlerClick(int type) {
        switch (type) {
            case 1:// add
                addContainer.setVisibility(View.VISIBLE);
                imgContainer.setVisibility(View.GONE);
                emojiContainer.setVisibility(View.GONE);
                break;
            case 2:// emoji
                addContainer.setVisibility(View.GONE);
                imgContainer.setVisibility(View.GONE);
                // The emoji panel is shown 100 ms later, after the keyboard hide at the end of
                // this method has already been requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        emojiContainer.setVisibility(View.VISIBLE);
                    }
                }, 100);
                break;
            case 3:// img
                addContainer.setVisibility(View.GONE);
                imgContainer.setVisibility(View.VISIBLE);
                emojiContainer.setVisibility(View.GONE);
                break;
            case 4:// anonymous
                addContainer.setVisibility(View.VISIBLE);
                imgContainer.setVisibility(View.GONE);
                emojiContainer.setVisibility(View.GONE);
                // The flag, icon and label switch together, so the label always offers the
                // opposite of the current mode.
                if (anonymous_flag == 0) {
                    anonymous_flag = 1;
                    anonyIcon.setImageResource(R.drawable.forum_post_anonymous);
                    anonyTv.setText("取消匿名");
                } else if (anonymous_flag == 1) {
                    anonymous_flag = 0;
                    anonyIcon.setImageResource(R.drawable.forum_post_cancel_anonymous);
                    anonyTv.setText("匿名回复");
                }
                break;
            default:
                break;
        }
        hide_keyboard_from(getContext(), relKeybroad);
    }

    /**
     * Called when the selected images change, to keep the badge count current.
     */
    @Override
    public void onChange(boolean selfChange) {
        setImgNum();
    }

    // 删除表情
    @Override
    public void onEmojiDelete() {
        String text = etReply.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                etReply.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            etReply.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        etReply.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        displayTextView();
    }

    // 插入表情
    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            etReply.getEditableText().length();
            etReply.getEditableText().append(emoji.getContent());
            etReply.setSelection(etReply.getText().length());
            Selection.setSelection(etReply.getText(), etReply.getText().length());
            etReply.requestFocus();
        }
        displayTextView();
    }

    /**
     * Rewrites the field's text with emoji images, which is why the cursor is moved back to the
     * end afterwards. An IOException from loading an emoji only prints its stack trace.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(etReply, etReply.getText().toString(), getActivity());
            etReply.setSelection(etReply.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes all panels and gives the reply field focus and the keyboard. It is used when replying
     * to a specific comment.
     */
    private void replyClick() {

        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);
        etReply.requestFocus();
        etReply.setFocusable(true);
        show_keyboard_from(getActivity(), etReply);
    }

    /**
     * Resets the input to a new reply to the post author: keyboard hidden, text cleared, hint set
     * and images removed.
     */
    private void addCommentKeyBroad() {
        hide_keyboard_from(getActivity(), relKeybroad);
        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);
        etReply.setText("");
        if (mInfo != null) {
            etReply.setHint("回复：" + mInfo.getUserName());
        }
        if (populateImgLayout.getPathList().size() > 0) {
            populateImgLayout.clearAllPic();
        }
        setImgNum();
    }

    /**
     * Reloads the detail with the current sort and resets the input bar. Swipe refresh, posted
     * events and successful deletes and comments all go through here.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mPresenter.getForumDetailInfo(postId, isDescByDate);
        refreshAddUI();
    }

    /**
     * 封装页码参数
     */
    private Map<String, String> populateMap() {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("postId", postId + "");
        map.put("type", "2");
        if (!ListUtils.isEmpty(mAdapter.getAll())) {
            map.put("latestId", "" + mAdapter.getAll().get(mAdapter.getItemCount() - 1).getId());
        }
        map.put("limitType", "2");
        map.put("isDescByDate", "" + isDescByDate);
        return map;
    }

    /**
     * Loads the next page, which arrives in loadCommentList.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mPresenter.getCommentList(populateMap());
    }

    /**
     * After a successful send, a post that already had 10 or more comments loads another page, and
     * otherwise the detail is reloaded. Either way the detail is fetched again at the end, and
     * sendType returns to 1.
     */
    @Override
    public void addComment(GbCommentItem item) {
        if (null != item) {
            if (mInfo.getBcCommentList().size() >= 10) {
                mPresenter.getCommentList(populateMap());
            } else {
                mPresenter.getForumDetailInfo(postId, isDescByDate);
            }
        } else {
            mPresenter.getForumDetailInfo(postId, isDescByDate);
        }
        setImgNum();
        refreshAddUI();
        ToastUtil.showSuccessWithMsg("评论成功");
        sendType = 1;
        onPullDownToRefresh(null);
    }

    @Override
    public void addCommentError() {
        ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_retry));
    }

    /**
     * Builds a new adapter, stores the detail, starts the reward and permission lookups and fills
     * the header. Audio posts then bind the playback service; type-1 posts show a video entry only
     * when a video URL exists.
     */
    @Override
    public void showContent(final PostDetailInfo postDetailInfo) {
        if (null != postDetailInfo) {
            etReply.setHint("回复：" + postDetailInfo.getUserName());
            // An unknown type is resolved from the detail: post type 3 becomes the audio layout
            // (2), and anything else becomes the conversation layout (1).
            if (mType == -1) {
                mType = postDetailInfo.getType() == 3 ? 2 : 1;
                initUI();
            }
            mforumId = postDetailInfo.getForumId();
            initAdapter(postDetailInfo);
            mInfo = postDetailInfo;
            mPresenter.getRewardRecord(1, "" + mInfo.getPostId(), mInfo.getUid());
            setUpRewardView(mInfo);
            checkFmPermission();
            mBcCommentList.clear();
            mBcCommentList = postDetailInfo.getBcCommentList();
            mAssessCount.setText("评论" + mInfo.getCommentNum());
            refresh();
            showSeeLevel();
            setUpPostInfo(mInfo);
            if (mType != 1) {
                startAndBindService();
            } else if (!TextUtils.isEmpty(postDetailInfo.getVideoUrl())) {
                mPlayParent.setVisibility(View.VISIBLE);
                mIvPlayBg.setImageURI(postDetailInfo.getVideoImg());
                mIvToPlaying.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGotoPlayingClicked(postDetailInfo.getVideoUrl());
                    }
                });
            } else {
                mPlayParent.setVisibility(View.GONE);
            }
            // An empty or "0" collect flag means not collected; any other value means collected.
            if (TextUtils.isEmpty(mInfo.getIsCollect()) || "0".equals(mInfo.getIsCollect())) {
                setCollectedText(false);
            } else {
                setCollectedText(true);
            }
        }
        // A missing detail leaves mBcCommentList unchanged, so the visibility below still follows
        // the last loaded list.
        if (ListUtils.isEmpty(mBcCommentList)) {
            mRelEmpty.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            refreshView.setVisibility(View.VISIBLE);
            mRelEmpty.setVisibility(View.GONE);
            mAdapter.addAll(mBcCommentList);
        }
        if (null != refreshView) {
            this.refreshView.onRefreshComplete();
        }

        mRefreshSwipe.setRefreshing(false);

    }

    /**
     * 设置评论可见
     */
    private void showSeeLevel() {
        int commentNum = mInfo.getCommentNum();
        int seeLevel = mInfo.getSeeLevel();
        if (commentNum == 0) {
            mLimitVisible.setVisibility(View.GONE);
        } else {
            switch (seeLevel) {
                case 0:
                    mLimitVisible.setVisibility(View.GONE);
                    break;
                case 1:
                    mLimitVisible.setVisibility(View.VISIBLE);
                    mLimitVisible.setText("温馨提示：该回复仅限本人和版主可见");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Ignores a null record; otherwise setRewardBeanRecord decides whether rewarding is offered.
     */
    @Override
    public void showRewardRecord(RewardRecordBean rewardRecord) {
        if (rewardRecord != null) {
            setRewardBeanRecord(rewardRecord);
        }
    }

    /**
     * Reloads the whole detail instead of removing the single row at pos.
     */
    @Override
    public void deleteComment(int pos) {
        onPullDownToRefresh(null);
    }


    /**
     * Appends a further comment page; an empty page means there is nothing more and shows a toast.
     */
    @Override
    public void loadCommentList(List<PostDetailsComment> items) {
        if (!ListUtils.isEmpty(items)) {
            mAdapter.appendAll(items);
        } else {
            ToastUtil.showShortToast(getString(R.string.toast_no_more_data));
        }
        if (null != refreshView) {
            this.refreshView.onRefreshComplete();
        }
    }

    @Override
    public void showRecordContent(PostDetailsComment commentItem) {
        onPullDownToRefresh(null);
    }

    /**
     * Passes the voice download result to the adapter.
     */
    @Override
    public void showCompateRecordFile(boolean isSuccess) {
        mAdapter.downloadComplate(isSuccess);
    }

    /**
     * On success it posts event 1114 and closes the activity; on failure it shows a toast.
     */
    @Override
    public void deleteForumInfo(boolean success) {
        if (success) {
            EventBusUtil.postEvent(new EventBean<>(1114));
            getActivity().finish();
        } else {
            ToastUtil.showShortToast(R.string.toast_delete_fail);
        }
    }

    /**
     * Turns the forum's episode list into a playlist, finds the index of this post's URL, and
     * opens playback there. The app-wide current post id is then set to this forum, which is what
     * lets play() later treat the service's playlist as this forum's own.
     */
    @Override
    public void showAllHearList(List<AllHearInfo> allHearInfoList) {
        if (!ListUtils.isEmpty(allHearInfoList)) {
            String uri = mInfo.getUrl();
            int size = allHearInfoList.size();
            for (int i = 0; i < size; i++) {
                AudioItem audioItem = new AudioItem();
                AllHearInfo allHearInfo = allHearInfoList.get(i);
                String mp3 = allHearInfo.getUrl();
                if (uri.equals(mp3)) {
                    position = i;
                }
                audioItem.setUri(mp3);
                mediaItems.add(audioItem);
            }
            if (mPlayService != null) {
                mPlayService.openAudio(mediaItems, position);
                ZNJApplication.getInstance().setCurrentPostId(mforumId);
            }
        }
    }

    /**
     * Updates the play button only when the service's playlist belongs to this forum and its
     * current track is this post.
     */
    @Override
    public void onResume() {
        super.onResume();
        mFmNavTopBar.initStartAndStopOpern();
        if (ZNJApplication.getInstance().getCurrentPostId() == mforumId && isSame()) {
            updataPlayBtnBg();
        }
    }


    /**
     * canReward 1 shows the reward widget with the record; any other value hides it.
     */
    public void setRewardBeanRecord(RewardRecordBean rewardRecordBean) {
        if (rewardRecordBean != null) {
            int number = rewardRecordBean.getCanReward();
            mReward.setVisibility(number == 1 ? View.VISIBLE : View.GONE);
            if (number == 1) {
                if (mReward != null) {
                    mReward.showContent(rewardRecordBean);
                }
                mReward.invalidate();
            }
        }
    }

    /**
     * The reply callback hides the comment bar, focuses the input, scrolls to the comment and sets
     * sendType 2 with that comment's id. Deletes wait for a confirmation dialog, and voice
     * downloads are passed to the presenter.
     */
    private void initAdapter(final PostDetailInfo item) {
        mAdapter = new PostDetailAdapter(mPresenter, getActivity(), item, new PostDetailAdapter.ForumCommentCallBack() {

            @Override
            public void forumCommentHandler(int position, String name) {
                mTopicDetailCommentLl.setVisibility(View.GONE);
                replyClick();
                etReply.setHint("回复：" + name);
                mRecycleView.scrollToPosition(position);
                sendType = 2;
                commentId = mAdapter.getItem(position).getCommentId();
            }

            @Override
            public void deleteComment(final String id, final int status, final int pos) {
                DialogUtil.showConfirmDialog(getActivity(), "确认删除吗？", "删除", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        mPresenter.deletForumComment(id, status, pos);
                    }
                });
            }

            @Override
            public void downRecorder(String url, String fileName, View animView) {
                mPresenter.downRecorder(url, getActivity(), fileName);
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration mycommentDecoration = new DividerItemDecoration(
                new ColorDrawable(Util.resolveColor(R.color.divide_e1e1e1)), 1, false, Util.getDimensionPixelSize(R.dimen.dp_60));
        mRecycleView.addItemDecoration(mycommentDecoration);
        mRecycleView.setAdapter(mAdapter);
    }

    /**
     * The permission source emits a forum id, and the user moderates this post only when it
     * matches the post's forum. An error clears the permission. The observer is handed to the
     * presenter, so unSubscribe in onDestroy disposes it.
     */
    private void checkFmPermission() {
        final DisposableObserver<Integer> disposableObserver = LoginManager.checkFmPermission(mInfo.getForumId()).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer forumId) {
                forumPermission = mInfo.getForumId() == forumId;
                //权限表中如果有对应版块的ID ，则有权限
                tvRecommend.setVisibility(forumPermission ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                forumPermission = false;
            }

            @Override
            public void onComplete() {

            }
        });
        mPresenter.addSubscribe(disposableObserver);
    }

    /**
     * Fills the header with the program logo, air time, author, level, date and view count. It
     * also sets the recommend state, the optional coloured title, emoji-rendered content, a
     * long-press menu and up to six images.
     */
    public void setUpPostInfo(final PostDetailInfo postInfo) {
        mMyImageView.setImageURI(postInfo.getProgramLogo());
        mRadioTime.setText(postInfo.getStartTime() + "~" + postInfo.getEndTime());
        if (mType == 2) {
            mFmNavTopBar.setTitle(postInfo.getSubject());
        }
        ivRecommend.setVisibility(postInfo.getIsRec() == 1 ? View.VISIBLE : View.GONE);
        ivHost.setVisibility(View.GONE);
        mTvAuthor.setText(postInfo.getUserName());

        userIcon.setImageURI(postInfo.getImgUrl());
        userIcon.setUid("" + postInfo.getUid());
        userName.setText(postInfo.getUserName());
        int medalLevel = postInfo.getMedalLevel();
        userLevel.setText("LV" + medalLevel);
        tvDate.setText(TimeUtils.formatTime("" + postInfo.getCreateTime(), "yyyy-MM-dd HH:mm"));
        tvViewCount.setText("" + postInfo.getClickNum());
        tvRecommend.setVisibility(forumPermission ? View.VISIBLE : View.GONE);
        tvRecommend.setText(postInfo.getIsRec() == 0 ? "普通" : "推荐");
        if (!StringUtils.isEmpty(postInfo.getSubject())) {
            mTvForumTitle.setVisibility(View.VISIBLE);
            mTvForumTitle.setText(postInfo.getSubject().trim());
            String topicColor = postInfo.getColor();
            // Only a "#RRGGBB" value such as "#FF0000" (7 characters) is parsed; any other format
            // keeps the default colour.
            if (!TextUtils.isEmpty(topicColor) && topicColor.startsWith("#") && topicColor.length() == 7) {
                int forumTitleColor = Color.parseColor(topicColor);
                mTvForumTitle.setTextColor(forumTitleColor);
            }
        } else {
            mTvForumTitle.setVisibility(View.GONE);
        }
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Deleting is offered to moderators of the forum and to the post's author.
                boolean tempPermission = forumPermission || postInfo.getUid() == LoginManager.getUid();
                deletePostId = postInfo.getPostId();
                showStatusLayout(tvContent, postInfo.getContent(), tempPermission);
                return false;
            }
        });
        try {
            EmojiUtil.handlerEmojiText(tvContent, postInfo.getContent(), getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Every image URL goes to the preview, even though at most six images are shown, so
        // tapping image i opens the full album at index i.
        List<GbCommentImgItem> tempImg = postInfo.getBcImgList();
        final ArrayList<String> imgLists = new ArrayList<String>();
        imgLists.clear();
        for (GbCommentImgItem item : tempImg) {
            imgLists.add(item.getImgUrl());
        }

        if (ListUtils.isEmpty(tempImg)) {

            imgContainerr.setVisibility(View.GONE);
        } else {
            imgContainerr.setVisibility(View.VISIBLE);
            imgContainerr.removeAllViews();
            for (int i = 0; i < Math.min(6, tempImg.size()); i++) {
                SimpleDraweeView img = new SimpleDraweeView(imgContainerr.getContext());
                img.getHierarchy().setFailureImage(R.drawable.default_pic);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String imgWidth = tempImg.get(i).getWidth();
                String imgHeight = tempImg.get(i).getHeight();
                // The aspect ratio is set only when both sizes exist and the height is not "0".
                // For example, "800" and "600" give 1.333.
                if (!TextUtils.isEmpty(imgWidth) && !TextUtils.isEmpty(imgHeight) && !"0".equals(imgHeight)) {
                    img.setAspectRatio(Float.parseFloat(imgWidth) / Float.parseFloat(imgHeight));
                }
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imgParams.bottomMargin = Util.getDimensionPixelSize(R.dimen.dp_10);
                imgContainerr.addView(img, imgParams);
                img.setImageURI(tempImg.get(i).getImgUrl());
                final int index = i;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NavigationUtil.toPreviewAlbum(getActivity(), imgLists, index);
                    }
                });
            }
        }
    }

    /**
     * Same reload as pulling down.
     */
    @Override
    public void onRefresh() {
        onPullDownToRefresh(null);
    }

    /**
     * Shows the copy/delete popup above the content, with delete shown only when isShow is true.
     * The content is tinted grey while the popup is open and made transparent again when it
     * closes.
     */
    private void showStatusLayout(final TextView conetnt, String text, boolean isShow) {
        this.statusLayout.showUpWindow(conetnt);
        statusLayout.isShow(isShow);
        conetnt.setBackgroundColor(0xffe0e0e0);
        this.text = text;
        statusLayout.setDismissCallBack(new MyPopupWindow.DismissCallBack() {
            @Override
            public void dismiss() {
                conetnt.setBackgroundColor(0x00000000);
            }
        });
    }

    /**
     * Switches between the keyboard and the hold-to-record button. Permissions are requested every
     * time the recorder becomes visible.
     */
    @OnClick(R.id.topic_detail_voice)
    void topicDetailVoiceClick() {
        mVoiceButton.setImageResource(isRecord ? R.drawable.ic_keyboard : R.drawable.ic_voice);
        mAudioRecorderButton.setVisibility(isRecord ? View.VISIBLE : View.GONE);
        isRecord = !isRecord;
        if (mAudioRecorderButton.getVisibility() == View.VISIBLE) {
            getPerssion();
        }
    }


    /**
     * Requires login (request code 2), then hides the comment bar and focuses the reply field with
     * the keyboard. refreshAddUI brings the bar back later.
     */
    @OnClick(R.id.rl_conversion)
    void commentLlClick() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity(), 2);
            return;
        }
        mTopicDetailCommentLl.setVisibility(View.GONE);
        etReply.setFocusable(true);
        etReply.setFocusableInTouchMode(true);
        etReply.requestFocus();
        etReply.findFocus();
        show_keyboard_from(getContext(), etReply);
    }

    /**
     * A bottom edge that rises by more than a third of the screen means the keyboard opened, and
     * one that drops by as much means it closed. With a 640 px threshold, a change from 1800 to
     * 1000 counts as opening. Zero values from the first layout are ignored.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            keybroad_flag = true;
            mLLContent.requestLayout();
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            keybroad_flag = false;
        }
    }

    /**
     * A missing path does nothing. An empty recording only resumes the music. Otherwise the voice
     * comment is sent with the rounded duration (2.6 s becomes 3) and a text placeholder, and the
     * music is resumed afterwards.
     */
    @Override
    public void onFinished(float seconds, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        List<Record> records = getRecord(seconds, filePath);
        if (ListUtils.isEmpty(records)) {
            BroadGlobal.startPlayMusic();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("isAnonymous", anonymous_flag + "");

        map.put("type", "1");
        if (sendType == 2) {
            map.put("commentId", commentId + "");
        }
        map.put("postId", postId + "");
        int second = Math.round(seconds);
        map.put("audioSecond", second + "");
        map.put("content", "[语音]");

        mPresenter.submitCommentWithRecord(records.get(0), map);
        BroadGlobal.startPlayMusic();
    }

    /**
     * Reuses mRecords, so each call returns at most one record. A zero-length file gives an empty
     * list. The duration is truncated with a floor of 1, so 0.4 s becomes 1 and 3.9 s becomes 3.
     */
    private List<Record> getRecord(float seconds, String filePath) {
        mRecords.clear();
        Record record = new Record();
        String fileName = RecorderFileUitl.getRecorderFileName(filePath);
        File file = new File(filePath);
        int fileSize = (int) file.length();
        record.setFileName(fileName);
        record.setLength(fileSize);
        int secondsInt = (int) seconds;
        record.setSecond(secondsInt <= 0 ? 1 : secondsInt);
        record.setPath(filePath);
        record.setPlayed(false);
        if (fileSize > 0) {
            mRecords.add(record);
        }
        return mRecords;
    }

    /**
     * 排序
     */
    @OnClick(R.id.tv_order)
    void listOrderClick() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                sortPopWindow.showDropDownCenterWindow(mTvOrder, 110);
            }
        });
    }

    /**
     * 推荐
     */
    @OnClick(R.id.tv_recommend)
    void reCommentClick() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin(getActivity(), 2);
                    return;
                }
                recommendPopWindow.showDropDownCenterWindow(tvRecommend, 200);
            }
        });
    }

    /**
     * 分享
     */
    private void sharedClick() {
        final ShareUtil instance = ShareUtil.getInstance();
        String shareUrll = ShareUtil.getShareUrl(ShareEnum.FM_POST, "" + mInfo.getPostId());
        DialogUtil.showShareDialog(getActivity(), new DialogUtil.OnShareListener() {
            String shareImgUrl = mInfo.getProgramLogo();
            String shareSharedTitle = mInfo.getSubject();
            String shareContent = mInfo.getContent() == null ? "" : mInfo.getContent();
            String shareUrl = shareUrll;

            @Override
            public void shareToWeChatFriend() {
                if (shareContent.length() > 50) {
                    shareContent = shareContent.substring(0, 50);
                }
                instance.shareToWeChatSession(shareUrl, shareSharedTitle, shareContent, shareImgUrl);
            }

            @Override
            public void shareToWeChatFriendCircle() {
                if (shareContent.length() > 50) {
                    shareContent = shareContent.substring(0, 50);
                }
                instance.shareToWeChatTimeline(shareUrl, TextUtils.isEmpty(shareSharedTitle) ? shareContent : shareSharedTitle, shareContent, shareImgUrl);
            }
        });
    }

    /**
     * 初始化复制粘贴PopView
     */
    private void initPopVindow() {
        this.statusLayout = new ForumStausLayout(getActivity(), new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(text);
                statusLayout.onDismiss();
            }

            @Override
            public void midListener() {
                deleteForum(deletePostId);
                deletePostId = -1;
                statusLayout.onDismiss();
            }
        });

    }

    /**
     * 删除帖子
     */
    private void deleteForum(final int deletePostId) {
        DialogUtil.showConfirmDialog(getActivity(), "确认删除吗？", "删除", new ConfirmCallBack() {
            @Override
            public void callBack() {
                mPresenter.deleteForumInfo(deletePostId, postId);
            }
        });

    }

    /**
     * 点击进入全部FM回来
     */
    @OnClick(R.id.iv_return_hear)
    public void onViewClicked() {
        if (!Util.isFastClick()) {
            return;
        }
        if (mInfo == null) {
            return;
        }
        String uri = "";
        if (mPlayService != null && mPlayService.getCurrentAudioItem() != null) {
            uri = mPlayService.getCurrentAudioItem().getUri();
        }
        AllReturnHearActivity.actionStart(getActivity(), mInfo.getForumId(), uri);
    }


    /**
     * 开启服务
     */
    private void startAndBindService() {
        Intent intent = new Intent(getActivity(), AudioPlayService.class);
        getActivity().startService(intent);

        if (mConn != null) {
            getActivity().unbindService(mConn);
        }
        mConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Messenger mMessenger = new Messenger(service);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = RadioFormDetailFragment.this;
                msg.replyTo = uiMessenger;
                try {
                    mMessenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        getActivity().bindService(intent, mConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * mHandler is declared earlier in the class, so it is already initialized when this Messenger
     * is created.
     */
    private Messenger uiMessenger = new Messenger(mHandler);

    /**
     * Returns early when the activity is gone (checked from API 17) or the views are unbound.
     * Otherwise it refreshes the button, time and seek range, enables previous and next, and then
     * disables whichever is at the end of the playlist. With 5 tracks at index 4, next is
     * disabled. The cover turns while playing.
     */
    @Override
    public void updateUI(AudioItem audioItem) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
        }
        if (mTvTimeStart == null) {
            return;
        }
        updataPlayBtnBg();
        updatePlayTime();

        //设置当前音频总时长
        int duration = mPlayService.getDuration();
        mSbProgress.setMax(duration);
        ProgressUtils.dismiss();
        nextAndPrevous(true);

        int playUriPosition = mPlayService.getPlayUriPosition();
        if (playUriPosition == 0) {
            upPreUI(true);
        }

        if (playUriPosition == mPlayService.getAllAudioItems().size() - 1) {
            upNextUI(true);
        }
        if (mRotateAnimator != null && mPlayService.isPlaying()) {
            startRotateAnimation();
        }
    }

    /**
     * Shows the mobile-data confirmation. Confirming saves the permission and starts playback;
     * dismissing pauses it when it is playing and stops the tick.
     */
    @Override
    public void dismissDialog() {
        ProgressUtils.dismiss();
        DialogUtil.showConfirmAndCancelDialog(getActivity(), getString(R.string.x1player_3g_tips), "确定", true, new ConfirmCallBack() {
            @Override
            public void callBack() {
                SharedPreferenceManager.instance().setAudioCanPlayIn3G(true);
                if (mPlayService != null) {
                    mPlayService.start();
                    updateUI(mPlayService.getCurrentAudioItem());
                }
            }
        }, new DismissCallBack() {
            @Override
            public void callDismiss() {
                if (mPlayService != null) {
                    if (mPlayService.isPlaying()) {
                        mPlayService.pause();
                        mHandler.removeCallbacksAndMessages(null);
                        updataPlayBtnBg();
                    }
                }
            }
        });
    }

    /**
     * When the service reports that playback has finished, the same path as a play click is taken.
     */
    @Override
    public void complete() {
        play();
    }

    /**
     * Disabled buttons are also marked selected, so the two flags are always opposite.
     */
    private void nextAndPrevous(boolean isTrue) {
        mIvNext.setEnabled(isTrue);
        mIvPrevious.setEnabled(isTrue);
        mIvNext.setSelected(!isTrue);
        mIvPrevious.setSelected(!isTrue);
    }

    /**
     * 下一首的ui变化
     */
    public void upNextUI(boolean isEffectiveClick) {
        ProgressUtils.dismiss();
        mIvNext.setEnabled(!isEffectiveClick);
        mIvNext.setSelected(isEffectiveClick);
        cancelRotateAnimation();
    }

    /**
     * 上一首的ui变化
     */
    public void upPreUI(boolean isEffectiveClick) {
        ProgressUtils.dismiss();
        mIvPrevious.setEnabled(!isEffectiveClick);
        mIvPrevious.setSelected(isEffectiveClick);
        cancelRotateAnimation();
    }

    /**
     * Shows the pause icon only while the service exists and is playing; otherwise it shows the
     * play icon.
     */
    public void updataPlayBtnBg() {
        int paleyBtn;
        if (mPlayService != null && mPlayService.isPlaying()) {
            paleyBtn = R.drawable.radio_pause;
        } else {
            paleyBtn = R.drawable.gb_player_play;
        }
        if (mIvPlay != null) {
            mIvPlay.setBackgroundResource(paleyBtn);
        }
    }

    /**
     * Updates both labels and the seek bar, then lets timeOut decide whether to schedule the next
     * one-second tick.
     */
    private void updatePlayTime() {
        if (mTvTimeStart == null) {
            return;
        }
        String startTime = mTimeUtils.stringForTime(mPlayService.getCurrentPosition());
        String endTime = mTimeUtils.stringForTime(mPlayService.getDuration());
        mTvTimeStart.setText(startTime);
        mTvTimeEnd.setText(endTime);
        mSbProgress.setProgress(mPlayService.getCurrentPosition());
        mSbProgress.setSecondaryProgress(mPlayService.getSecondaryProgress());
        timeOut(startTime, endTime);
    }

    /**
     * 暂停
     */
    public void timeOut(String startTime, String endTime) {
        if (startTime.equals(endTime)) {
            mPlayService.pause();
            mHandler.removeCallbacksAndMessages(null);
            pauseRotateAnimation();
            updataPlayBtnBg();
        } else {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }


    /**
     * Audio focus is requested before play is toggled.
     */
    @OnClick(R.id.iv_play)
    public void onViewPlayClicked() {
        requestAudioFocus();
        play();
    }

    /**
     * No focus-change listener is registered, so later focus losses are not reported back here.
     */
    private void requestAudioFocus() {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN); // Request audio focus for playback
    }

    /**
     * When the service already holds this forum's playlist with more than one track, it reopens
     * the playlist at this post or toggles the current track. Otherwise, for example with a
     * one-track playlist, it requests the whole episode list (page size Integer.MAX_VALUE), and
     * showAllHearList then starts playback.
     */
    private void play() {
        if (mPlayService != null && ZNJApplication.getInstance().getCurrentPostId() == mforumId && !ListUtils.isEmpty(mPlayService.getAllAudioItems())
                && mPlayService.getAllAudioItems().size() > 1) {
            mAllAudioItems = (ArrayList<AudioItem>) mPlayService.getAllAudioItems();
            int uriPosition = getUriPosition();
            // A post missing from the playlist starts playback from the first track.
            if (uriPosition == -1) {
                uriPosition = 0;
            }
            if (!isSame() && !isClickPreviousAndNext) {//不相等
                //不相等-播放单集
                ProgressUtils.showProgressDialog(getActivity(), getString(R.string.uri_loding), false);
                mPlayService.openAudio(mAllAudioItems, uriPosition);
                ZNJApplication.getInstance().setCurrentPostId(mforumId);
            } else {
                //相等的暂停播放
                playAndPause();
                updataPlayBtnBg();
            }
        } else {
            if (mInfo != null) {
                Map<String, Object> param = new HashMap<>();
                param.put("forumId", mInfo.getForumId());
                param.put("currentPage", 1);
                param.put("pageSize", Integer.MAX_VALUE);
                mPresenter.getData(param);
                ProgressUtils.showProgressDialog(getActivity(), getString(R.string.uri_loding), false);
            }
        }
    }

    /**
     * 播放、暂停
     */
    private void playAndPause() {
        if (mPlayService.isPlaying()) {
            mPlayService.pause();
            mHandler.removeCallbacksAndMessages(null);
            pauseRotateAnimation();
        } else {
            mPlayService.start();
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(0);
            resumeRotateAnimation();
        }
    }

    /**
     * Linear search of mAllAudioItems for this post's URL; -1 means it is not there.
     */
    public int getUriPosition() {
        int size = mAllAudioItems.size();
        String uri = mInfo.getUrl();
        for (int i = 0; i < size; i++) {
            AudioItem audioItem = mAllAudioItems.get(i);
            String mp3 = audioItem.getUri();
            if (uri.equals(mp3)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * After stepping back, index 0 disables previous; otherwise both buttons are enabled again and
     * later play clicks toggle instead of reopening. Pending ticks are cleared until updateUI
     * restarts them.
     */
    @OnClick(R.id.iv_previous)
    public void onViewPreviousClicked() {
        ProgressUtils.showProgressDialog(getActivity(), getString(R.string.uri_loding), false);
        mPlayService.pre();
        int pre = mPlayService.getPlayUriPosition();
        if (pre != 0) {
            upPreUI(false);
            upNextUI(false);
            isClickPreviousAndNext = true;
        } else {
            upPreUI(true);
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Mirrors previous: the last index disables next, and any other index enables both and sets
     * the toggle flag.
     */
    @OnClick(R.id.iv_next)
    public void onViewNextClicked() {
        ProgressUtils.showProgressDialog(getActivity(), getString(R.string.uri_loding), false);
        mPlayService.next();
        int pre = mPlayService.getPlayUriPosition();
        if (pre != mPlayService.getAllAudioItems().size() - 1) {
            upNextUI(false);
            upPreUI(false);
            isClickPreviousAndNext = true;
        } else {
            upNextUI(true);
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * True only when the service's current track has the same URL as this post.
     */
    public boolean isSame() {
        if (mPlayService != null && mPlayService.getCurrentAudioItem() != null && mInfo != null) {
            if (mPlayService.getCurrentAudioItem().getUri().equals(mInfo.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires login, with request code 112. A selected label means already collected, so the
     * click cancels with the stored collected id. Otherwise it collects the forum with a JSON
     * description of the program, using ctype 5. The first presenter argument is 1 for cancel and
     * 0 for collect.
     */
    @OnClick(R.id.tv_collected)
    public void onCollectedClicked() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity(), 112);
            return;
        }
        if (mInfo == null) {
            return;
        }
        if (mTvCollected.isSelected()) {//如果是已经收藏 点击就是取消收藏
            Map<String, Object> cancel = new HashMap<>();
            cancel.put("uid", LoginManager.getUid());
            cancel.put("collectedid", mInfo.getCollectedid());
            cancel.put("ctype", "5");
            mPresenter.updateForumCollect(1, cancel);
        } else {
            final Item item = new Item();
            item.setId(mInfo.getForumId() + "");
            item.setPname(mInfo.getFmName());
            item.setMp3(mInfo.getUrl());
            item.setLogo(mInfo.getProgramLogo());
            item.setSubTitle(mInfo.getSubject());
            Map<String, Object> collect = new HashMap<>();
            collect.put("uid", LoginManager.getUid());
            collect.put("itemid", mInfo.getForumId());
            collect.put("itemname", new Gson().toJson(item));
            collect.put("ctype", "5");
            mPresenter.updateForumCollect(0, collect);
        }
    }

    /**
     * Tapping the program area behaves like the play button but does not request audio focus.
     */
    @OnClick(R.id.ll_play_parent)
    public void onItemFmImageClicked() {
        play();
    }

    /**
     * On success, status 2 marks the post collected, 3 marks it not collected with a toast, and 1
     * reloads the detail. Any failure shows the loading state.
     */
    @Override
    public void handlerStatus(int status, boolean isSuccess) {
        if (isSuccess) {
            if (status == 2) {
                setCollectedText(true);
            } else if (status == 3) {
                ToastUtil.showShortToast(R.string.toast_collect_cancel);
                setCollectedText(false);
            } else if (status == 1) {
                onRefresh();
            }
        } else {
            showLoading();
        }
    }

    /**
     * 设置收藏
     */
    public void setCollectedText(boolean isCollected) {
        if (isCollected) {
            mTvCollected.setSelected(true);
            mTvCollected.setText("已收藏");
        } else {
            mTvCollected.setSelected(false);
            mTvCollected.setText("收藏");
        }
    }

    /**
     * Keeps the new collected id so a later cancel can send it.
     */
    @Override
    public void setCollectId(String id) {
        mInfo.setCollectedid(id);
        ToastUtil.showShortToast(R.string.toast_collect_success);
    }

    /**
     * Opens the video player with the post's video URL in the bundle.
     */
    public void onGotoPlayingClicked(String videoUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_key_video_path", videoUrl);
        NavigationUtil.toPlayVideo(getActivity(), bundle);
    }

    /**
     * Allows at most six images in total; with 2 already selected, 4 more can be picked.
     */
    @Override
    protected int getMaxCount() {
        return 6 - populateImgLayout.getPathList().size();
    }

    /**
     * Adds the photo when a path was returned and updates the badge either way.
     */
    @Override
    protected void takePhoto(String path) {
        if (!StringUtils.isEmpty(path)) {
            populateImgLayout.populateImage(path);
        }
        setImgNum();
    }

    /**
     * Adds every chosen path and updates the badge either way.
     */
    @Override
    protected void chooseGalleryPhoto(ArrayList<String> pathList) {
        if (!ListUtils.isEmpty(pathList)) {
            for (String path : pathList) {
                populateImgLayout.populateImage(path);
            }
        }
        setImgNum();
    }


    /**
     * For type 2, it records whether this forum's audio is still playing so other screens can
     * return to it, or sets -1 when it is not playing, and it sets the app's destroy flag. The
     * service connection is then unbound and cleared for any type.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mType == 2) {
            if (mPlayService != null && mPlayService.isPlaying()) {
                if (ZNJApplication.getInstance().getCurrentPostId() != ZNJApplication.getInstance().getPostId()) {
                    ZNJApplication.getInstance().setPostId(mforumId);
                }
                BroadCastLiveFragment.CAST_RETURN_LIVING = true;
            } else {
                ZNJApplication.getInstance().setPostId(-1);
            }
            ZNJApplication.getInstance().setDstory(true);
        }
        if (mConn != null) {
            getActivity().unbindService(mConn);
            mConn = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Layout inflated by the base fragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_form_detail;
    }

    /**
     * Turns on EventBus delivery to eventHandle.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Codes 5, 6, 1111 and 1112 reload through onPullDownToRefresh, and 2 and 1114 through
     * onRefresh, which takes the same path; other codes are ignored.
     */
    @Override
    public void eventHandle(EventBean eventBean) {
        super.eventHandle(eventBean);
        if (eventBean == null) {
            return;
        }

        switch (eventBean.getEventCode()) {
            case 5:
            case 6:
            case 1111:
            case 1112:
                onPullDownToRefresh(null);
                break;
            case 2:
            case 1114:
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Disposes the presenter's subscriptions, stops ticks, clears the static voice player and the
     * app's own AudioManager singleton (named in full because android.media.AudioManager is
     * imported), and unbinds the service if it is still bound.
     */
    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        mHandler.removeCallbacksAndMessages(null);
        MediaManager.mPlayer = null;
        com.evmetro.znj.radio.formdetail.manage.AudioManager.mInstance = null;
        if (mConn != null) {
            getActivity().unbindService(mConn);
            mConn = null;
        }
        super.onDestroy();
    }

    @Override
    public void showData(PostDetails details) {

    }


    /**
     * Inner handler behind uiMessenger: what 0 runs one progress update and what 1 receives the
     * PlayService. Messages are dropped once the weakly referenced fragment is gone.
     */
    public class MyHandler extends Handler {

        private WeakReference<RadioFormDetailFragment> weakReference;

        public MyHandler(RadioFormDetailFragment itemActivity) {

            weakReference = new WeakReference<>(itemActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            RadioFormDetailFragment detailFragment = weakReference.get();
            if (null == detailFragment) {
                return;
            }
            switch (msg.what) {
                case 0:
                    updatePlayTime();
                    break;
                case 1:
                    // Stores the service sent back through uiMessenger; the controls are refreshed
                    // only if it is already playing this post.
                    mPlayService = (PlayService) msg.obj;
                    if (isSame()) {
                        updateUI(null);
                    }
                    mPlayService.isPlaying();
                    break;
                default:
                    break;
            }
        }
    }

}
