/*
 * Runs a radio program's page: a header with program details, a player for the live stream or a
 * replay list, and a pull-to-refresh list of forum posts with an ad banner on top. After the view
 * is created, the presenter loads the program detail, the forum posts and the ad banner, and
 * answers through the view callbacks. showForumDetail picks live or replay mode. Live mode builds
 * a one-item playlist and binds AudioPlayService right away. Replay mode waits for showAllHearList
 * to build the playlist. The service object arrives through MyHandler. From then on the shared
 * fields mPlayService, mediaItems, position and mIsLive drive the play, next and previous buttons,
 * and a one-second UPDATE_PLAY_TIME loop keeps the time labels and seekbar current.
 */
package com.evmetro.znj.radio.bcastlive;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseWithDialogFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.community.forum.PostNewForumActivity;
import com.evmetro.znj.community.hot.bean.GbCardItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.radio.FmNavTopBar;
import com.evmetro.znj.radio.allhear.AllReturnHearActivity;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.bcastlive.adapter.BroadCastLiveAdapter;
import com.evmetro.znj.radio.bcastlive.bean.AudioItem;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;
import com.evmetro.znj.radio.bcastlive.bean.Item;
import com.evmetro.znj.radio.bcastlive.infomation.PostInfoActivity;
import com.evmetro.znj.radio.bcastlive.interfaces.PlayService;
import com.evmetro.znj.radio.bcastlive.interfaces.Ui;
import com.evmetro.znj.radio.bcastlive.presenter.BroadCastLiveContract;
import com.evmetro.znj.radio.bcastlive.presenter.BroadCastLivePresenter;
import com.evmetro.znj.radio.bcastlive.widget.MySeekbar;
import com.evmetro.znj.radio.event.GetIsPlayingEvent;
import com.evmetro.znj.radio.formdetail.RadioFormDetailActivity;
import com.evmetro.znj.radio.hear.service.AudioPlayService;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.DismissCallBack;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广播直播页面
 */

public class BroadCastLiveFragment extends BaseWithDialogFragment<BroadCastLiveContract.Presenter> implements
        PullToRefreshBase.OnRefreshListener2, ItemClickSupport.OnItemClickListener, BroadCastLiveContract.View,
        Ui , View.OnClickListener{

    /**
     * Its offset listener switches the toolbar icons, the status bar and the refresh mode between
     * the expanded and collapsed header.
     */
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.recycler_view)
    PullToRefreshRecyclerView mPullRecyclerView;
    /**
     * Inner list taken from the pull-to-refresh wrapper in initRecyclerView, and detached from
     * ItemClickSupport in onDestroy.
     */
    private RecyclerView mRecyclerView;
    private BroadCastLiveAdapter mBroadCastLiveAdapter;
    private BroadCastLivePresenter mBroadCastLivePresenter;

    /**
     * The load mode in state decides how showForumLiveData merges results: NORMAL and REFRESHING
     * pass the page to addAll, while LOADMORE passes it to appendAll.
     */
    private static final int NORMAL = 1;
    private static final int REFRESHING = 2;
    private static final int LOADMORE = 3;

    /**
     * Set to 2 when a top-level type "3" post is opened and to 1 otherwise. onActivityResult
     * rebinds the player service only for request code 8 with this value at 2.
     */
    private int preStatePage = 0;
    private int mForumId;
    private int mType;
    private String mCollectedid;
    private boolean update = false;
    TimeUtils mTimeUtils = new TimeUtils();
    /**
     * Query of the most recent forum-list request, rebuilt by initParams on every load.
     */
    private HashMap mHashMap;
    private boolean isLoadMore = false;
    /**
     * Starts at NORMAL so the first page load goes through addAll. The pull handlers switch it and
     * nothing resets it.
     */
    private int state = NORMAL;
    /**
     * Message code for the one-second clock tick that MyHandler sends to updatePlayTime. It is
     * also the code of the first message sent to the service when it connects.
     */
    public static final int UPDATE_PLAY_TIME = 0;
    public static String CAST_LIVEURI = "com.znj.broadcast_CAST_LIVEURI";
    /**
     * Reset to false in onCreate. onViewPlayClicked toggles the current playback, instead of
     * calling play(), only when this is true and the application's current post id equals this
     * page's forum id.
     */
    public static boolean CAST_RETURN_LIVING = false;
    /**
     * Null until MyHandler receives a message with code 1 from the service, so most callers test
     * for null first.
     */
    private PlayService mPlayService;  //音乐播放的服务对象
    /**
     * Playlist handed to the service by play() together with position. It holds one live item, or
     * the whole replay list from showAllHearList.
     */
    private ArrayList<AudioItem> mediaItems; //获取传数据列表list
    /**
     * Empty until showForumDetail runs. Comparing it with "1" or "0" before then gives false and
     * does not throw.
     */
    private String mIsLive = "";
    /**
     * Index in mediaItems where openAudio starts playback. It is 0 for live mode and the index of
     * the program's own URL in replay mode.
     */
    private int position = 0;
    /**
     * Times of day without seconds. initLiveSeekBar adds ":00" and parses them as HH:mm:ss.
     */
    private String mStartTime, mEndTime;
    private String mCurrDate;  //当前时间
    private GbDetailItem mGbDetailItem;
    /**
     * Milliseconds since the live program's start time. initLiveSeekBar sets it, and each tick
     * while playing adds 1000. It feeds the live seekbar and the start label.
     */
    private long mCurrentChaTime;  //直播时间长度
    /**
     * Codes passed from checkNetWork to setNetWork.
     */
    private static final int NETWORK_MOBILE = 0;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_NONE = -1;
    /**
     * Holds the fragment only weakly, so messages still queued cannot keep a destroyed fragment
     * alive.
     */
    public MyHandler mHandler = new MyHandler(this);
    /**
     * Passed as replyTo in the connect message so the service can send messages back to mHandler.
     */
    private Messenger uiMessenger = new Messenger(mHandler);

    /**
     * Non-null only while a binding is active. Each unbind site sets it back to null because
     * Android throws when unbinding a connection that is not bound.
     */
    private ServiceConnection mConn;  //关于ServiceConneciton连接

    /**
     * Registered in initListener and unregistered in onDestroy. It reacts to connectivity changes
     * only after the service object has arrived, because setNetWork relies on it.
     */
    private BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) &&
                    mPlayService != null) {
                checkNetWork();
            }
        }
    };
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_bcast_title)
    TextView mTvAuthor;
    @BindView(R.id.tv_bcast_desc)
    TextView mTvDesc;
    @BindView(R.id.iv_previous)
    ImageView mIvPrevious;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.sb_progress)
    MySeekbar mSbProgress;
    @BindView(R.id.tv_time_end)
    TextView mTvTimeEnd;
    @BindView(R.id.tv_time_start)
    TextView mTvTimeStart;
    @BindView(R.id.tv_collected)
    TextView mTvCollected;
    @BindView(R.id.item_fm_image)
    SimpleDraweeView mItemFmImage;
    @BindView(R.id.rl_top_parent_bg)
    SimpleDraweeView mRlTopParentBg;
    @BindView(R.id.fm_nav_top_bar)
    FmNavTopBar mFmNavTopBar;
    @BindView(R.id.tv_radio)
    TextView mTVRadio;
    @BindView(R.id.tv_goall_hear)
    TextView mTvGoallHear;

    /**
     * The two argument keys are read back in onViewCreated. A missing post id falls back to the
     * application's post id, and a missing type falls back to 2.
     */
    static public BroadCastLiveFragment newInstance(int postId, int type) {
        BroadCastLiveFragment fragment = new BroadCastLiveFragment();
        Bundle args = new Bundle();
        args.putInt("forum_post_id", postId);
        args.putInt("intent_key_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter is created here, before the view exists, because onViewCreated starts loading
     * through it at once.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBroadCastLivePresenter = new BroadCastLivePresenter(this);
        mBroadCastLivePresenter.setContext(getActivity());
        CAST_RETURN_LIVING = false;

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void initListener() {
        // An offset of 0 means fully expanded: both pull directions are allowed, the icons turn
        // white and the status bar turns transparent. When the absolute offset reaches the total
        // scroll range the header is fully collapsed, for example -300 with a range of 300, and
        // the dark icons and a black status bar are used. In between and when collapsed only
        // pull-from-end is allowed, so pull-down refresh works only with the header fully
        // expanded.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    mPullRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    mFmNavTopBar.setLeftImage(R.drawable.ic_back_press);
                    mFmNavTopBar.setTitleColor(R.color.white);
                    mFmNavTopBar.setImageRightSharBg(R.drawable.share_bg);
                    mFmNavTopBar.getImageRightW().setVisibility(View.VISIBLE);
                    mFmNavTopBar.getImageRightW().setClickable(true);
                    mFmNavTopBar.getImageRightW().setOnClickListener(BroadCastLiveFragment.this);
                    mFmNavTopBar.getImageRight().setVisibility(View.GONE);
                    TranslucentBarUtils.setStatusBarTransparent(getActivity().getWindow(), false, false);
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    mPullRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    mFmNavTopBar.setLeftImage(R.drawable.ic_back_normal);
                    mFmNavTopBar.setTitleColor(R.color.black);
                    mFmNavTopBar.setImageRightSharBg(R.drawable.share_red_bg);
                    mFmNavTopBar.getImageRightW().setVisibility(View.GONE);
                    mFmNavTopBar.getImageRight().setVisibility(View.VISIBLE);
                    mFmNavTopBar.getImageRight().setClickable(true);
                    mFmNavTopBar.getImageRight().setOnClickListener(BroadCastLiveFragment.this);
                    TranslucentBarUtils.setStatusBarColor(getActivity().getWindow(), Color.BLACK);
                } else {
                    mPullRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

                }

            }
        });
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the start label here. The actual seek waits for
                // onStopTrackingTouch, so the service gets one seekTo per drag and not one per
                // progress step.
                if (fromUser) {
                    if (mPlayService == null) return;
                    mTvTimeStart.setText(TimeUtils.formatSecondTime(progress));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayService == null) return;
                // The progress is passed to the service as is. In replay mode the seekbar maximum
                // is the service's duration, set in updateUI.
                mPlayService.seekTo(seekBar.getProgress());
            }
        });
        // The share icon inside the top bar opens the WeChat share dialog through sharedClick.
        mFmNavTopBar.getImageRightShar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedClick();
            }
        });


        // Runs once per onViewCreated, and onDestroy removes it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(mNetworkChangeReceiver, intentFilter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mediaItems = new ArrayList<>();
        // The forum id keys every request on this page, the adapter, and the checks against the
        // application's current post id.
        mForumId = getArguments().getInt("forum_post_id", ZNJApplication.getInstance().getPostId());
        mType = getArguments().getInt("intent_key_type", 2);
        // The adapter must exist before initRecyclerView and before initParams, which reads its
        // items to build the load-more cursor.
        mBroadCastLiveAdapter = new BroadCastLiveAdapter(getActivity(), mForumId);
        initRecyclerView();
        // These three requests run without waiting on each other. Their results come back through
        // showForumDetail, showForumLiveData and showAdBannerData.
        mBroadCastLivePresenter.getForumDetailList(mType, mForumId);
        mHashMap = initParams(mForumId, false);
        mBroadCastLivePresenter.getForumLiveList(mHashMap);
        mBroadCastLivePresenter.getForumLiveAdBanner(mForumId);
        // Next and previous stay disabled until updateUI learns the playlist size.
        nextAndPrevous(false);
        initListener();
        initToolbar();
    }

    /**
     * The top margin is half the status bar height plus 8 dp, and the bottom margin is half the
     * status bar height. For example, a 48 px status bar at density 2 gives a top margin of 24 +
     * 16 = 40 px and a bottom margin of 24 px.
     */
    private void initToolbar() {
        //状态栏高度
        int statusHeight = BarUtils.getStatusBarHeight(getActivity());
        int topPadding = statusHeight / 2;
        int topMargin = DensityUtils.dpToPixel(getActivity() , 8);
        int offset = topPadding + topMargin;
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();

        layoutParams.setMargins(0 , offset , 0 , topPadding);
        mToolbar.setLayoutParams(layoutParams);

        mFmNavTopBar.setBottomLineVisiable(View.GONE);
    }

    /**
     * Loads use a cursor rather than page numbers. For load-more with items already shown,
     * latestId is the id of the last adapter item, so a list ending at id 512 asks for the 10
     * posts after 512. A refresh or a first load sends no latestId and gets the newest 10. Every
     * adapter item is cast to GbCardItem.
     */
    private HashMap initParams(int forumId, boolean isLoadMore) {
        HashMap map = new HashMap();
        map.put("forumId", forumId);
        map.put("limitType", 1);
        if (!ListUtils.isEmpty(mBroadCastLiveAdapter.getAll()) && isLoadMore) {
            int id = ((GbCardItem) mBroadCastLiveAdapter.getAll().get(mBroadCastLiveAdapter.getAll().size() - 1)).getId();
            map.put("latestId", id);
        }
        map.put("pageSize", 10);
        return map;
    }

    /**
     * Query for the replay list. It always asks for page 1 with 10 entries, so showAllHearList
     * never gets more than the server returns for that page.
     */
    private Map initParamss() {
        Map map = new HashMap();
        map.put("forumId", mForumId);
        map.put("currentPage", 1);
        map.put("pageSize", 10);
        return map;
    }

    private void initRecyclerView() {
        mRecyclerView = mPullRecyclerView.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mBroadCastLiveAdapter);
        mPullRecyclerView.setOnRefreshListener(this);
        mPullRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        // The click listener is removed again in onDestroy.
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mBroadCastLiveAdapter.setClickCallBack(new BroadCastLiveAdapter.ClickCallBack() {
            @Override
            public void rewardClick(int position, GbCardItem data) {
                // The uid is turned into a string for the reward request. The post id becomes the
                // resource id, and the adapter position is kept as a tag so the result can be
                // matched to its row.
                RewardBean dataItem = new RewardBean(data.getUid() + "",
                        data.getUserName(),
                        data.getImgUrl(),
                        data.getContent());
                dataItem.setType(1);
                dataItem.setResourceId(String.valueOf(data.getId()));
                dataItem.setPositionTag(position);
                mBroadCastLivePresenter.checkReward(dataItem);
            }

            @Override
            public void deleteComment(final int deletePostId, int forumId, int forumType) {
                // Deletion waits for a confirm dialog. It then sends this page's mForumId and
                // ignores the forumId passed to the callback.
                DialogUtil.showConfirmDialog(getActivity(), "确认删除吗？",
                        "删除", new ConfirmCallBack() {

                            @Override
                            public void callBack() {
                                mBroadCastLivePresenter.deleteForumInfo(deletePostId, mForumId);
                            }
                        });
            }

            @Override
            public void shieldClick(GbCardItem data) {
                mBroadCastLivePresenter.shieldUserDialog(getContext(), Integer.valueOf(data.getUid()));
            }
        });
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // A non-pinned post of type "3" opens the detail screen as type 2 with preStatePage 2.
        // Every other post opens as type 1 with preStatePage 1, and the video and non-video
        // branches build the same bundle.
        GbCardItem forumItem = mBroadCastLiveAdapter.getItem(position);
        String isTop = forumItem.getIsTop();
        String type = forumItem.getType();
        int forumPostId = forumItem.getPostId();

        if (isTop.equals("0") && type.equals("3")) {
            Bundle bundle = new Bundle();
            bundle.putInt("intent_key_index", forumPostId);
            bundle.putInt("intent_key_type", 2);
            bundle.putInt("intent_key_forum_id", mForumId);
            preStatePage = 2;
            toFMCardDetail(bundle);
        } else {
            if (!StringUtils.isEmpty(forumItem.getVideoUrl())) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_index", forumPostId);
                bundle.putInt("intent_key_type", 1);
                bundle.putInt("intent_key_forum_id", mForumId);
                preStatePage = 1;
                toFMCardDetail(bundle);
            } else {

                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_index", forumPostId);
                bundle.putInt("intent_key_type", 1);
                bundle.putInt("intent_key_forum_id", mForumId);
                preStatePage = 1;
                toFMCardDetail(bundle);
            }
        }

    }

    /**
     * Request code 8 is checked in onActivityResult to decide whether to rebind the player
     * service.
     */
    public void toFMCardDetail(Bundle bundle) {
        startActivityForResult(new Intent(getActivity(), RadioFormDetailActivity.class)
                        .putExtras(bundle),
                8);
    }

    @Override
    public void complete() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bcast_live;
    }

    @Override
    public void showForumLiveData(List<GbCardItem> viewListData) {
        // An empty load-more page only shows a "no more data" toast and leaves the list as it is.
        // The pull spinner is stopped in every case.
        switch (state) {
            case NORMAL:
                mBroadCastLiveAdapter.addAll(viewListData);
                break;
            case LOADMORE:
                if (ListUtils.isEmpty(viewListData)) {
                    ToastUtil.showShortToast(getString(R.string.toast_no_more_data));
                } else {
                    mBroadCastLiveAdapter.appendAll(viewListData);
                }
                break;
            case REFRESHING:
                mBroadCastLiveAdapter.addAll(viewListData);
                break;
            default:
                break;
        }
        if (null != mPullRecyclerView) {
            mPullRecyclerView.onRefreshComplete();
        }
    }

    /**
     * The pull spinner is stopped too, so a failed load does not leave it spinning.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        mPullRecyclerView.onRefreshComplete();
    }

    @Override
    public void showAdBannerData(List<AdInfo> viewListData) {
        // Each ad is tagged with its own id as action id and with the action type "advFm" before
        // it goes into the list header. An empty or null list leaves the header unchanged.
        if (!ListUtils.isEmpty(viewListData)) {
            for (AdInfo adInfo : viewListData) {
                adInfo.setActionId(adInfo.getId());
                adInfo.setActionType("advFm");
            }
            mBroadCastLiveAdapter.setHeader(viewListData);
        }
    }

    @Override
    public void showForumDetail(GbDetailItem viewItem) {
        // The detail is stored even when it is null. The header, times and live flag are filled
        // only for a non-null item.
        mGbDetailItem = viewItem;
        if (null != viewItem) {
            String name = viewItem.getName();
            mFmNavTopBar.setTitle(name);
            String logo = viewItem.getProgramLogo(); //logo图片
            Util.loadImage(logo, mRlTopParentBg, 2, 10);
            mItemFmImage.setImageURI(logo);
            mCollectedid = viewItem.getCollectedid();
            mIsLive = viewItem.getIsLive();  //1，直播；0，回听
            if (mIsLive.equals("1")) {
                mTVRadio.setText("直播");
                mTVRadio.setBackgroundResource(R.drawable.live_show_img);
            } else {
                mTVRadio.setText("回听");
                mTVRadio.setBackgroundResource(R.drawable.radio_show_img);
            }
            mTvAuthor.setText(!StringUtils.isEmpty(viewItem.getUserName()) ? "主播:" + viewItem.getUserName() : getString(R.string.tv_bcast_title));
            mTvDesc.setText(!StringUtils.isEmpty(viewItem.getDescription()) ? viewItem.getDescription() : getString(R.string.tv_bcast_desc));
            mStartTime = viewItem.getStartTime();
            mEndTime = viewItem.getEndTime();
            mCurrDate = viewItem.getCurrDate();

        }
        // Any non-empty value other than "0" counts as collected.
        if (!TextUtils.isEmpty(mGbDetailItem.getIsCollect()) &&
                !"0".equals(mGbDetailItem.getIsCollect())) {
            setCollectedText(true);
        } else {
            setCollectedText(false);
        }

        // Live mode replaces the playlist with one item for the detail's stream URL at position 0,
        // locks the seekbar and binds the service now. Replay mode unlocks the seekbar and asks
        // for the replay list, and showAllHearList binds the service when it arrives.
        if (mIsLive.equals("1")) {   //直播
            mediaItems.clear();
            AudioItem audioItem = new AudioItem();
            audioItem.setIsLive("1");
            audioItem.setUri(mGbDetailItem.getUrl());
            position = 0;
            mediaItems.add(audioItem);
            mSbProgress.setTouch(false);
            startAndBindService();
        } else { //回听
            mSbProgress.setTouch(true);
            Map map = initParamss();
            mBroadCastLivePresenter.getReplay(map);
        }

    }

    /**
     * The selected state is always the opposite of the enabled state, so a disabled button also
     * shows as selected.
     */
    private void nextAndPrevous(boolean b) {
        mIvNext.setEnabled(b);
        mIvPrevious.setEnabled(b);
        mIvNext.setSelected(!b);
        mIvPrevious.setSelected(!b);
    }

    public boolean isSame() {
        // True when the service's current item has the same URI as any entry in mediaItems, which
        // shows the service is already playing this page's content. For example, it is true when
        // the service plays the third URL of a ten-item replay list built here.
        if (null != mPlayService && null != mPlayService.getCurrentAudioItem()
                && !ListUtils.isEmpty(mediaItems)) {
            String uri = mPlayService.getCurrentAudioItem().getUri();
            for (AudioItem audioItem : mediaItems) {
                if (uri.equals(audioItem.getUri())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 关联并开启服务
     */
    private void startAndBindService() {
        // The service is started before it is bound so that it keeps running after the fragment
        // unbinds in onPause, onStop or onDestroy. Each call creates a new connection in mConn.
        Intent intent = new Intent(getActivity(), AudioPlayService.class);
        getActivity().startService(intent);
        mConn = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                // service是onBind方法返回的binder对象
                Messenger messenger = new Messenger(service);
                // The first message carries the tick code, the fragment itself taken from the
                // handler's weak reference, and uiMessenger as replyTo. MyHandler treats a later
                // message with code 1 as holding the PlayService.
                Message msg = new Message();
                msg.what = UPDATE_PLAY_TIME;
                msg.obj = mHandler.weakReference.get();
                msg.replyTo = uiMessenger;
                try {
                    messenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        };
        getActivity().bindService(intent, mConn, Context.BIND_AUTO_CREATE);
    }

    //更新UI 不需要刷新的UI不需要更新
    @Override
    public void updateUI(@Nullable AudioItem currentAudioItem) {
        // Returns early when the host activity is destroyed (the check needs API 17) or when views
        // or the service are missing. It clears pending ticks before updatePlayTime, because
        // updatePlayTime schedules the next tick itself and a second loop would double the live
        // clock.
        if ((Build.VERSION.SDK_INT) >= 17 &&
                (getActivity() == null || getActivity().isDestroyed())) {
            return;
        }
        if (mSbProgress == null || mPlayService == null || mIvPlay == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        updataPlayBtnBg();
        if (mTvTimeEnd == null) {
            return;
        }

        updatePlayTime();
        int duration;
        duration = mPlayService.getDuration();
        // The seekbar maximum becomes the service duration. For a one-item live playlist
        // initLiveSeekBar then replaces it with the program length.
        mSbProgress.setMax(duration);
        ProgressUtils.dismiss();
        if (mIvNext == null) return;
        if (mIsLive.equals("1") && mPlayService != null &&
                !ListUtils.isEmpty(mPlayService.getAllAudioItems()) &&
                mPlayService.getAllAudioItems().size() == 1) {
            initLiveSeekBar(mStartTime, mEndTime, mCurrDate);
            nextAndPrevous(false);
        } else {
            nextAndPrevous(true);
        }
        // After enabling both buttons, the first position disables previous and the last disables
        // next. A one-item list hits both checks.
        int currentPositon = mPlayService.getPlayUriPosition();
        if (currentPositon == 0)
            upPreUI(true);
        if (currentPositon == mPlayService.getAllAudioItems().size() - 1)
            upNextUI(true);
    }

    @Override
    public void dismissDialog() {
        // Shown when the service asks before playing on mobile data. Confirming saves the
        // permission and starts playback, while dismissing pauses and stops the clock.
        ProgressUtils.dismiss();
        DialogUtil.showConfirmAndCancelDialog(getActivity(),
                getString(R.string.x1player_3g_tips), "确定", true,
                new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        SharedPreferenceManager.instance().setAudioCanPlayIn3G(true);
                        if (null != mPlayService) {
                            mPlayService.start();
                            updateUI(mPlayService.getCurrentAudioItem());
                        }

                    }
                }, new DismissCallBack() {
                    @Override
                    public void callDismiss() {
                        if (mPlayService != null && mPlayService.isPlaying()) {
                            mPlayService.pause();
                            mHandler.removeCallbacksAndMessages(null);
                            updataPlayBtnBg();
                        }
                    }
                });
    }

    /**
     * Passing true disables next, and false enables it again.
     */
    public void upNextUI(boolean isLast) {
        ProgressUtils.dismiss();
        mIvNext.setEnabled(!isLast);
        mIvNext.setSelected(isLast);
    }

    public void upPreUI(boolean isFirst) {
        ProgressUtils.dismiss();
        mIvPrevious.setEnabled(!isFirst);
        mIvPrevious.setSelected(isFirst);
    }

    /**
     * 加入收藏返回
     */
    @Override
    public void setCollectId(String collectedid) {
        // Stores the id returned by the server so a later un-collect can send it.
        mGbDetailItem.setCollectedid(collectedid);
        ToastUtil.showShortToast(R.string.toast_collect_success);
    }

    @Override
    public void handlerStatus(int statuType, boolean statu) {
        // A true status of type 2 marks the program as collected, and type 3 shows a toast and
        // clears the mark. Other types with a true status change nothing, and a false status shows
        // the loading dialog.
        if (statu) {
            if (statuType == 2) {
                setCollectedText(true);
            } else if (statuType == 3) {
                ToastUtil.showShortToast(R.string.toast_collect_cancel);
                setCollectedText(false);
            }
        } else {
            showLoading();
        }
    }

    /**
     * The selected state also acts as the collect flag: onCollectedClicked reads it to choose
     * between adding and removing.
     */
    public void setCollectedText(boolean selected) {
        if (selected) {
            mTvCollected.setSelected(true);
            mTvCollected.setText("已收藏");
        } else {
            mTvCollected.setSelected(false);
            mTvCollected.setText("收藏");
        }
    }

    @Override
    public void deleteForumInfo(boolean status) {
        // A successful delete reloads the first page of posts.
        if (status) {
            onPullDownToRefresh(null);
        } else {
            ToastUtil.showShortToast(R.string.toast_delete_error_retry);
        }
    }

    @Override
    public void setServerTime(String serverTime) {
        // Rebuilds the live clock from the server time before starting playback. With an empty
        // time the clock keeps its value and only the button is refreshed.
        if (!StringUtils.isEmpty(serverTime)) {
            initLiveSeekBar(mStartTime, mEndTime, serverTime);
            mPlayService.start();
        }
        updataPlayBtnBg();
    }

    /**
     * 全部热听
     */
    @Override
    public void showAllHearList(List<AllHearInfo> allHearInfo) {
        // Rebuilds the playlist as replay items. position becomes the index whose URL equals the
        // detail's live URL, and the last match wins. For example, a match on the third of five
        // entries gives position 2. With no match, position keeps its earlier value. An empty list
        // binds nothing.
        if (!ListUtils.isEmpty(allHearInfo)) {
            mediaItems.clear();
            String liveUrl = mGbDetailItem.getUrl(); //直播
            int size = allHearInfo.size();
            for (int i = 0; i < size; i++) {
                AudioItem audioItem = new AudioItem();
                audioItem.setIsLive("0");
                String newUrl = allHearInfo.get(i).getUrl();
                if (liveUrl.equals(newUrl)) {
                    position = i;
                }
                audioItem.setUri(newUrl);
                mediaItems.add(audioItem);
            }
            startAndBindService();
        }
    }

    @Override
    public void shieldUser(boolean isSuccess, String id) {
        // The success event carries code 1111 and the user id. eventHandle receives it and hides
        // that user's posts from the adapter.
        if (isSuccess) {
            ToastUtil.showShortToast(R.string.shield_success_msg);
            EventBusUtil.postEvent(new EventBean<Integer>(1111, Integer.valueOf(id)));
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        if (event == null) {
            return;
        }
        // Code 1111 hides the shielded user's posts. Codes 2, 5, 6, 1112 and 1114 reload the first
        // page, and other codes are ignored.
        switch (event.getEventCode()) {
            case 1111: {
                mBroadCastLiveAdapter.shieldLocalUser(String.valueOf(event.getData()));
                break;
            }
            case 2:
            case 5:
            case 6:
            case 1112:
            case 1114: {
                onPullDownToRefresh(null);
                break;
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Also called with a null view from several places in this class. The view argument is
        // never read.
        mHashMap = initParams(mForumId, false);
        isLoadMore = false;
        state = REFRESHING;
        mBroadCastLivePresenter.getForumLiveList(mHashMap);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Passing true adds the latestId cursor, so the next page continues after the last item
        // shown.
        mHashMap = initParams(mForumId, true);
        isLoadMore = true;
        state = LOADMORE;
        mBroadCastLivePresenter.getForumLiveList(mHashMap);
    }

    @Override
    public void onDestroy() {
        // Unbinds only if onPause or onStop has not already done so. The handler is cleared so
        // that queued ticks cannot reach views being torn down.
        if (mConn != null) {
            getActivity().unbindService(mConn);
            mConn = null;
        }
        if (mNetworkChangeReceiver != null) {
            getActivity().unregisterReceiver(mNetworkChangeReceiver);
        }
        ItemClickSupport.removeFrom(mRecyclerView);
        mHandler.removeCallbacksAndMessages(null);
        mBroadCastLivePresenter.unSubscribe();
        RxBus.getInstance().unSubscribe();

        mFmNavTopBar.onDestoryRxBus();
        super.onDestroy();
    }

    /**
     * onStop时解除绑定服务
     */
    @Override
    public void onStop() {
        // onPause usually clears mConn first, so this runs only when a binding was made after
        // onPause.
        if (mConn != null) {
            getActivity().unbindService(mConn);
            mConn = null;
        }
        super.onStop();

    }

    @Override
    public void onClick(View v) {
        // Both icon ids are the open button of the top bar; the offset listener shows one of them
        // in the expanded header and the other in the collapsed one.
        switch (v.getId()) {
            case R.id.iv_opern:
            case R.id.iv_opern_w:
                mFmNavTopBar.playClick();
                break;
        }
    }

    @OnClick(R.id.tv_forum_refresh)
    public void onGbForumRefreshClicked() {
        onPullDownToRefresh(null);
    }

    @OnClick(R.id.m_gb_forum_goto_ll)
    public void onMGbForumGotoLlClicked() {
        // A missing detail also goes to the login screen, not only a missing login. Request code 7
        // makes onActivityResult refresh the list after posting.
        if (!LoginManager.checkLoginState() || mGbDetailItem == null) {
            NavigationUtil.toLogin(getActivity(), 1);
            return;
        }

        Intent intent = new Intent(getActivity(), PostNewForumActivity.class);
        intent.putExtra("forum_post_id", mGbDetailItem.getForumId());
        intent.putExtra("intent_key_program_id", mGbDetailItem.getProgramId());
        intent.putExtra("intent_key_post_forum_type", 2);
        intent.putExtra("key_forum_name", mGbDetailItem.getName());
        startActivityForResult(intent, 7);
    }

    @OnClick(R.id.m_gb_forum_goto_tv)
    public void onMGbForumGotoTvClicked() {
    }

    /**
     * 打开全部回听列表
     */
    @OnClick(R.id.tv_goall_hear)
    public void onViewClicked() {
        // Proceeds only when isFastClick returns true. It passes the service's current URI, or an
        // empty string when nothing is loaded, so the list screen can mark the playing entry.
        if (Util.isFastClick()) {
            String currentUrl = (mPlayService != null && mPlayService.getCurrentAudioItem() != null) ? mPlayService.getCurrentAudioItem().getUri() : "";

            AllReturnHearActivity.actionStart(getActivity(), mForumId, currentUrl);
        }
    }

    @OnClick(R.id.iv_play)
    public void onViewPlayClicked(View view) {
        // With no network the fragment shows a toast, tells RxBus listeners that nothing is
        // playing, and stops there. Otherwise it warns about mobile data and then either toggles
        // the current playback or goes through play().
        if (!NetworkUtil.isConnected()) {
            ToastUtil.showLongToast(R.string.toast_no_network);
            RxBus.getInstance().send(new GetIsPlayingEvent(false));
            return;
        }
        checkNetWorkState();
        if (CAST_RETURN_LIVING && ZNJApplication.getInstance().getCurrentPostId() == mForumId) {
            currentStatePlaying();
        } else {
            //第一次进入界面
            play();
        }
    }

    public void currentStatePlaying() {

        // Pausing clears pending ticks. Resuming sends one tick at once, which restarts the
        // one-second loop through timeOut.
        if (null != mPlayService && mPlayService.isPlaying()) {
            mHandler.removeCallbacksAndMessages(null);
            mPlayService.pause();

        } else if (null != mPlayService) {

            mPlayService.start();
            mHandler.sendEmptyMessage(UPDATE_PLAY_TIME);
        }

        updataPlayBtnBg();
    }

    private void checkNetWorkState() {
        // Warns only on mobile data when mobile playback is allowed and the service is not already
        // playing.
        if (NetworkUtil.isMobileConnected() && SharedPreferenceManager.instance().isAudioCanPlayIn3G()) {
            if (mPlayService != null && !mPlayService.isPlaying()) {
                ToastUtil.showLongToast(R.string.x1player_3g_tips);
            }
        }
    }

    private void play() {
        // Without a playlist or a service, the fragment shows an error toast and does nothing.
        if (ListUtils.isEmpty(mediaItems) || mPlayService == null) {
            ToastUtil.showShortToast(R.string.error_uri);
            return;
        }
        /**
         * 判断播放器是否有数据
         */
        boolean emptyPlayeListFlag = (mPlayService != null && ListUtils.isEmpty(mPlayService.getAllAudioItems()));
        // When the service already holds this page's content, the button only toggles. Resuming a
        // live stream asks for the server time to resync the live clock and delays the first tick
        // by one second. Otherwise the whole playlist is loaded into the service from position,
        // and the application records this forum as the current post.
        if (!emptyPlayeListFlag && isSame()) {
            if (mPlayService.isPlaying()) {
                mHandler.removeCallbacksAndMessages(null);
                mPlayService.pause();
            } else {
                if (mIsLive.equals("1") && mPlayService.getAllAudioItems().size() == 1) {
                    mBroadCastLivePresenter.getServerTime();
                    mPlayService.start();
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessageDelayed(UPDATE_PLAY_TIME, 1000);
                } else {
                    mPlayService.start();
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(UPDATE_PLAY_TIME);
                }
            }
            updataPlayBtnBg();
        } else {
            ProgressUtils.showProgressDialog(getActivity(), getString(R.string.uri_loding), true);
            mPlayService.openAudio(mediaItems, position);
            ZNJApplication.getInstance().setCurrentPostId(mForumId);

        }
    }

    private void resetPlay() {
        // Applies only to a one-item live playlist. After one second it reopens the same stream
        // from index 0 to reconnect after a network change, and replay lists are left alone.
        // Callers must check mPlayService first because it is used here without a check.
        if (mIsLive.equals("1") && !ListUtils.isEmpty(mPlayService.getAllAudioItems())
                && mPlayService.getAllAudioItems().size() == 1) {
            final List allAudioItems = mPlayService.getAllAudioItems();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlayService.openAudio((ArrayList) allAudioItems, 0);
                }
            }, 1000);
        }
    }

    private void checkNetWork() {
        // Mobile is checked before Wi-Fi. A connection that is neither calls setNetWork with
        // nothing.
        if (!NetworkUtil.isConnected()) {
            setNetWork(NETWORK_NONE);
        } else {
            if (NetworkUtil.isMobileConnected()) {
                setNetWork(NETWORK_MOBILE);
            } else if (NetworkUtil.isWifiConnected()) {
                setNetWork(NETWORK_WIFI);
            }
        }
    }

    public void setNetWork(int state) {
        switch (state) {
            case NETWORK_NONE:
                // Losing the network pauses only a live stream that is playing; replay playback is
                // not paused here. The play button, the tick loop and RxBus listeners are updated
                // to match.
                if (null != mPlayService && mIsLive.equals("1") && !ListUtils.isEmpty(mPlayService.getAllAudioItems())
                        && mPlayService.getAllAudioItems().size() == 1 && mPlayService.isPlaying()) {
                    mPlayService.pause();
                    updataPlayBtnBg();
                    mHandler.removeCallbacksAndMessages(null);
                    RxBus.getInstance().send(new GetIsPlayingEvent(false));
                }
                break;
            case NETWORK_MOBILE:
                // On mobile data the stream is reconnected only if mobile playback was allowed,
                // followed by a warning if it is playing.
                if (SharedPreferenceManager.instance().isAudioCanPlayIn3G()) {
                    if (mPlayService != null) {
                        resetPlay();
                    }
                    if (mPlayService.isPlaying()) {
                        ToastUtil.showLongToast(R.string.x1player_3g_tips);
                    }
                }

                break;
            case NETWORK_WIFI:
                if (mPlayService != null) {
                    resetPlay();
                }
                break;

        }
    }

    //更新播放时间和进度条
    private void updatePlayTime() {
        // Replay mode, or any playlist with more than one item, takes position and duration from
        // the service. The buffer percentage is scaled to the seekbar maximum: a maximum of 200000
        // at 40 percent gives 80000. Live mode adds 1000 ms to the elapsed clock per tick while
        // playing and takes the end label from the seekbar maximum. Both modes end in timeOut.
        if (mTvTimeEnd == null || mTvTimeStart == null) {
            return;
        }
        String start, end;

        List<AudioItem> allAudioItems = mPlayService.getAllAudioItems();
        if (mIsLive.equals("0") || (null != mPlayService && !ListUtils.isEmpty(allAudioItems) && allAudioItems.size() > 1)) {  //回听
            mSbProgress.setTouch(true);
            start = mTimeUtils.stringForTime(mPlayService.getCurrentPosition());
            end = mTimeUtils.stringForTime(mPlayService.getDuration());
            mTvTimeStart.setText(start);
            mTvTimeEnd.setText(end);
            mSbProgress.setProgress(mPlayService.getCurrentPosition());
            int secondaryProgress = mPlayService.getSecondaryProgress();
            int maxProgress = mSbProgress.getMax() * secondaryProgress / 100;
            mSbProgress.setSecondaryProgress(maxProgress);
        } else {
            mSbProgress.setTouch(false);
            if (mPlayService.isPlaying()) {
                mCurrentChaTime = mCurrentChaTime + 1000;
            }
            start = TimeUtils.formatSecondTime((int) mCurrentChaTime);
            mTvTimeStart.setText(start);
            mSbProgress.setProgress((int) mCurrentChaTime);
            end = mTimeUtils.stringForTime(mSbProgress.getMax());
        }
        timeOut(start, end);
    }

    public void timeOut(String start, String end) {
        // Equal start and end labels mean the end was reached: playback pauses, the loop stops and
        // the play button is disabled until onResume enables it again. In all other cases the next
        // tick is queued after one second, and this queue is the only thing that keeps the loop
        // running.
        if (start.equals(end)) {  //已播放到结束时间
            if (null != mPlayService && mPlayService.isPlaying()) {
                mPlayService.pause();
                mHandler.removeCallbacksAndMessages(null);
                updataPlayBtnBg();
                mIvPlay.setEnabled(false);
            }
        } else {
            mHandler.sendEmptyMessageDelayed(UPDATE_PLAY_TIME, 1000);
        }
    }

    /**
     * 初始化元素Seekbar 和 开始还有 结束时间
     */
    private void initLiveSeekBar(String startTime, String endTime, String currDate) {
        // All three values are parsed as times of day on the same base date, so only the
        // differences count. For example, a start of "20:00", an end of "21:30" and a current time
        // of "20:15:00" give 900000 ms elapsed and a program length of 5400000 ms. A parse failure
        // returns with nothing changed. A start that is not before the end, such as 23:00 to
        // 01:00, leaves the seekbar and end label unchanged.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date startDate = null;
        Date end = null;
        Date curr_Date = null;
        try {
            startDate = format.parse(startTime + ":00");
            end = format.parse(endTime + ":00");
            // The helper's result must have the time after its first space, because only split[1]
            // is parsed.
            String currentTime = TimeUtils.getCurrentTime(currDate);
            String[] split = currentTime.split(" ");
            curr_Date = format.parse(split[1]);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        if (startDate.before(end)) {
            long endTimeL = end.getTime();
            long startTimeL = startDate.getTime();
            long currDateL = curr_Date.getTime();
            mCurrentChaTime = currDateL - startTimeL;
            long chaTime = endTimeL - startTimeL;
            mTvTimeEnd.setText(mTimeUtils.stringForTime((int) chaTime));
            mSbProgress.setMax((int) chaTime);
        }
    }

    public void updataPlayBtnBg() {
        int id;
        // The pause icon shows while playing, and the play icon in every other case, including
        // before the service arrives.
        if (null != mPlayService && mPlayService.isPlaying()) {  //正在播放，则显示为暂停
            id = R.drawable.radio_pause;
        } else {
            id = R.drawable.gb_player_play;
        }
        if (mIvPlay != null) {
            mIvPlay.setBackgroundResource(id);
        }
    }

    @OnClick(R.id.iv_next)
    public void onViewNextClicked() {
        // After the service moves on, both buttons are enabled unless the new position is the
        // last, which disables next. Pending ticks are cleared, so the clock stands still until
        // updateUI or a play action restarts it.
        ProgressUtils.showProgressDialog(getActivity(), getString(R.string.uri_loding), false);
        mPlayService.next();
        if (mPlayService.getPlayUriPosition() != mPlayService.getAllAudioItems().size() - 1) {
            upNextUI(false);
            upPreUI(false);
        } else {
            upNextUI(true);
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.iv_previous)
    public void onViewPreviousClicked() {
        // Mirrors the next handler: position 0 disables previous, and any other position enables
        // both.
        ProgressUtils.showProgressDialog(getActivity(), getString(R.string.uri_loding), false);
        mPlayService.pre();
        if (mPlayService.getPlayUriPosition() != 0) {
            upPreUI(false);
            upNextUI(false);
        } else {
            upPreUI(true);
        }
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Static with a weak reference, so a handler with messages still queued does not keep the
     * fragment alive. Messages that arrive after the fragment is gone are dropped.
     */
    public static class MyHandler extends Handler {
        private WeakReference<BroadCastLiveFragment> weakReference;

        public MyHandler(BroadCastLiveFragment activity) {
            this.weakReference = new WeakReference<BroadCastLiveFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BroadCastLiveFragment activity = weakReference.get();
            if (activity == null) return;
            switch (msg.what) {
                case UPDATE_PLAY_TIME:
                    activity.updatePlayTime();
                    break;
                case 1:
                    // Code 1 delivers the service object. The UI is refreshed at once only if the
                    // service is already playing this page's content.
                    activity.mPlayService = (PlayService) msg.obj;
                    if (activity.isSame()) {
                        activity.updateUI(null);
                    }
                    activity.mPlayService.isPlaying();

                    break;
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewBackClicked() {
        // Closes the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.tv_desc)
    public void onViewGotoInfoClick() {
        if (null == mGbDetailItem)
            return;
        PostInfoActivity.actionStart(getActivity(), mGbDetailItem);
    }

    @OnClick(R.id.tv_collected)
    public void onCollectedClicked() {
        // Needs a login, using request code 112. A selected label means collected, so the click
        // removes the collection with the stored collected id. Otherwise it adds one with a JSON
        // snapshot of the program's id, name, stream URL, logo and title. Both requests use
        // content type "5".
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity(), 112);
            return;
        }
        if (null == mGbDetailItem)
            return;
        if (mTvCollected.isSelected()) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("uid", LoginManager.getUid());
            paramsMap.put("collectedid",
                    mGbDetailItem.getCollectedid());
            paramsMap.put("ctype", "5");
            mBroadCastLivePresenter.updateForumCollect(1, paramsMap);
        } else {
            Item item = new Item();
            item.setId(mGbDetailItem.getForumId());
            item.setPname(mGbDetailItem.getFmName());
            item.setMp3(mGbDetailItem.getUrl());
            item.setLogo(mGbDetailItem.getProgramLogo());
            item.setSubTitle(mGbDetailItem.getName());
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("uid", LoginManager.getUid());
            paramsMap.put("itemid", mForumId);
            paramsMap.put("itemname", new Gson().toJson(item));
            paramsMap.put("ctype", "5");
            mBroadCastLivePresenter.updateForumCollect(0, paramsMap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 7 (after posting) refreshes. Code 8 with preStatePage 2 rebinds the player and does
        // not refresh. Every other result refreshes, including code 8 with preStatePage 1.
        if (requestCode == 7) {
            //发帖后，刷新
            onPullDownToRefresh(null);
        } else if ((requestCode == 8) && (preStatePage == 2)) {
            //再次绑定播放服务
            startAndBindService();
        } else onPullDownToRefresh(null);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the disable done by timeOut when the end of the program was reached.
        mIvPlay.setEnabled(true);
        mFmNavTopBar.initStartAndStopOpern(); //播放停止按钮显示
        // When the application flag is set and this forum is the current post, the fragment
        // rebinds. If the service object is already known, it also refreshes the UI and sets the
        // badge from the playlist size: more than one item means replay and exactly one means
        // live. The flag is then cleared, so this runs once.
        if (ZNJApplication.getInstance().isDstory() && ZNJApplication.getInstance().getCurrentPostId() == mForumId) {
            startAndBindService();  //绑定服务
            if (null != mPlayService) {
                updateUI(null);
                List<AudioItem> allAudioItems = mPlayService.getAllAudioItems();
                if (!ListUtils.isEmpty(allAudioItems)) {
                    if (allAudioItems.size() > 1) {
                        mTVRadio.setText("回听");
                        mTVRadio.setBackgroundResource(R.drawable.radio_show_img);
                    } else {
                        mTVRadio.setText("直播");
                        mTVRadio.setBackgroundResource(R.drawable.live_show_img);
                    }
                }
            }
            ZNJApplication.getInstance().setDstory(false);
        }
        // Refreshes only the play button, and only when the service is playing this page's
        // content.
        if (ZNJApplication.getInstance().getCurrentPostId() == mForumId && isSame()) {
            updataPlayBtnBg();
        }
    }

    private void sharedClick() {
        if (null == mGbDetailItem)
            return;
        // The share URL is built from the forum id. The title, logo and description are read from
        // the detail when the dialog is created.
        final ShareUtil instance = ShareUtil.getInstance();
        final String shareUrll = ShareUtil.getShareUrl(ShareEnum.FM_FORUM, mGbDetailItem.getForumId());

        DialogUtil.showShareDialog(getActivity(), new DialogUtil.OnShareListener() {
            final String shareImgUrl = mGbDetailItem.getProgramLogo();
            final String shareSharedTitle = mGbDetailItem.getName();
            String shareContent = mGbDetailItem.getDescription() == null ? "" : mGbDetailItem.getDescription();
            final String shareUrl = shareUrll;

            @Override
            public void shareToWeChatFriend() {
                // shareContent is one field shared by both callbacks, so a cut to 50 characters
                // stays in place for any later share from the same dialog.
                if (shareContent.length() > 50)
                    shareContent = shareContent.substring(0, 50);
                instance.shareToWeChatSession(shareUrl, shareSharedTitle, shareContent, shareImgUrl);
            }

            @Override
            public void shareToWeChatFriendCircle() {
                if (shareContent.length() > 50)
                    shareContent = shareContent.substring(0, 50);
                // The timeline share adds a fixed suffix to the title, while the session share
                // uses the plain name.
                instance.shareToWeChatTimeline(shareUrl, shareSharedTitle + "互动区", shareContent, shareImgUrl);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("FmNavTopBar", "********onPause()************");
        // While playing, the forum id is written to the application's post id only when it differs
        // from the current post id. When not playing, the post id becomes -1. The binding is
        // always released here, but the started service keeps running.
        if (mPlayService != null && mPlayService.isPlaying()) {
            if (ZNJApplication.getInstance().getCurrentPostId() != ZNJApplication.getInstance().getPostId()) {
                ZNJApplication.getInstance().setPostId(mForumId);
            }
        } else {
            ZNJApplication.getInstance().setPostId(-1);
        }
        if (mConn != null) {
            getActivity().unbindService(mConn);
            mConn = null;
        }
    }
}
