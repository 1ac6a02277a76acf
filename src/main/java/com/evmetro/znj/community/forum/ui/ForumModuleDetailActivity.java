/*
 * Forum home screen: a header with logo, title and counters, pinned top posts, an ad banner, three
 * tabbed post lists, plus follow, share and new-post buttons. forumId is read from the intent and
 * handed to a ForumPresenter at construction; getData then leads to setUpForumInfoAndTopPost,
 * which fills the header, stops the refresh spinner and requests ads that arrive in showForumAd.
 * The fields bean, forumName and collectId are set by those callbacks and later read by the share,
 * post and follow handlers. A reload is triggered by swipe-to-refresh, certain event-bus codes, or
 * returning from login. The toolbar switches between two colour schemes as the content scrolls.
 */
package com.evmetro.znj.community.forum.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBannerAdapter;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.adapter.ForumHomePageAdapter;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.presenter.ForumPresenter;
import com.evmetro.znj.community.forum.presenter.contract.ForumContract;
import com.evmetro.znj.community.forum.widget.ClipImageProcessor;
import com.evmetro.znj.community.forum.widget.ClipImageSwipeLayout;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.Arrays;
import java.util.List;

public class ForumModuleDetailActivity extends BaseWithDialogActivity<ForumContract.Presenter>
        implements ForumContract.View {
    @BindView(R.id.toolbar)
    View mToolbar;
    @BindView(R.id.forum_scroll_view)
    StickyNestedScrollView mScrollView;
    @BindView(R.id.forum_toolbar_back)
    ImageView mBack;
    @BindView(R.id.forum_avatar)
    SimpleDraweeView mLogo;
    @BindView(R.id.forum_title)
    TextView mTitle;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.title_bottom_line)
    View mTitleBottomLine;
    @BindView(R.id.forum_subjectNum)
    TextView mSubjectNum;
    @BindView(R.id.forum_replyNum)
    TextView mReplyNum;

    @BindView(R.id.forum_top_post)
    LinearLayout mTopPostContainer;

    @BindView(R.id.forum_today_post_num)
    TextView mTodayPostNum;
    @BindView(R.id.forum_swipe)
    ClipImageSwipeLayout mSwipeLayout;
    @BindView(R.id.forum_clip_view)
    SimpleDraweeView mClipView;

    @BindView(R.id.forum_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.forum_pager)
    ViewPager mPager;

    @BindView(R.id.forum_ad_banner)
    PhotoBanner adBanner;
    AdBannerAdapter adBannerAdapter;

    @BindView(R.id.forum_follow_container)
    View mFollow;

    /**
     * Created in onCreate, used when a top-post row is tapped, and cancelled in onDestroy.
     */
    RewardPermissions mPermissions;

    // 滑动超过50dp时工具栏变色
    private int SCROLL_SLOP;
    /**
     * Each Start/End pair holds the colour used above and below the scroll threshold. The toolbar
     * goes from fully transparent (0) to opaque white, and the back and share icons go from white
     * to dark.
     */
    private int mToolBarStartColor = 0;
    private int mToolBarEndColor = 0xffffffff;
    private int mBackStartColor = 0xffffffff;
    private int mBackEndColor = 0xff3D3433;
    private int mBottomLineTintStartColor = 0x00000000;
    private int mBottomLineTintEndColor = Color.argb(0xff, 0xe1, 0xe1, 0xe1);

    @BindView(R.id.forum_share)
    ImageView mShareButton;

    private ForumHomePageAdapter mAdapter;
    private String TAB_TITLES[];
    /**
     * Created either lazily by getPresenter or in initData. Both paths build it with the current
     * forumId, which the presenter captures at construction.
     */
    private volatile ForumContract.Presenter mPresenter;
    /**
     * Stays "" unless the intent carries "intent_key_forum_id".
     */
    private String forumId = "";

    /**
     * Lazily creates the presenter on first access, so it is never null when returned.
     */
    public ForumContract.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ForumPresenter(this, forumId);
        }
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initToolBar needs the bound views, initData builds the presenter that
        // initView's refresh listener calls, and forumId must already be set before initData runs.
        super.onCreate(savedInstanceState);
        mPermissions = new RewardPermissions();
        initToolBar();
        initData();
        initView();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Any of the three listed event codes causes a full reload of the forum data; other codes only
     * reach the superclass handler.
     */
    @Override
    public void eventHandle(EventBean eventBean) {
        super.eventHandle(eventBean);
        if (eventBean != null) {
            int eventCode = eventBean.getEventCode();
            switch (eventCode) {
                case 2:
                case 1112:
                case 1113:
                    mPresenter.getData();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Stops the presenter's pending requests before the activity goes away, so no callback
            // touches the destroyed views.
            mPresenter.unSubscribe();
        }
        mPermissions.cancel();

        super.onDestroy();
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // The value is read as a String; if the extra is absent, getStringExtra returns null and
        // overwrites the "" default.
        forumId = getIntent().getStringExtra("intent_key_forum_id");
    }

    private void initToolBar() {
        // An empty listener still makes the toolbar clickable, so taps on it are consumed there
        // instead of reaching views beneath it.
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // 50 dp converted to pixels; at a density of 3 this is 150 px.
        SCROLL_SLOP = DensityUtils.dpToPixel(this, 50.0F);
        ViewUtils.setColorFilter(mBack, mBackStartColor);
        mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
        mScrollView.setOnScrollChangeListener(new GetScrollerVelocityNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(GetScrollerVelocityNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The switch is binary, not a gradient: a scrollY of 150 keeps the start colours
                // when the slop is 150 px, and 151 switches everything to the end colours.
                if (scrollY <= SCROLL_SLOP) {
                    ViewUtils.setColorFilter(mBack, mBackStartColor);
                    ViewUtils.setColorFilter(mShareButton, mBackStartColor);
                    mToolbar.setBackgroundColor(mToolBarStartColor);
                    mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
                } else {
                    ViewUtils.setColorFilter(mBack, mBackEndColor);
                    ViewUtils.setColorFilter(mShareButton, mBackEndColor);
                    mToolbar.setBackgroundColor(mToolBarEndColor);
                    mTitleBottomLine.setBackgroundColor(mBottomLineTintEndColor);
                }
            }
        });
    }

    /**
     * Creates the presenter here if getPresenter has not already done so, then starts the first
     * load.
     */
    private void initData() {
        if (mPresenter == null) {
            mPresenter = new ForumPresenter(this, forumId);
        }
        mPresenter.getData();
    }

    private void initView() {
        // The three titles become the tabs, and their order is the page order given to
        // ForumHomePageAdapter.
        TAB_TITLES = new String[]{
                getString(R.string.forum_latest_publish),
                getString(R.string.forum_latest_reply),
                getString(R.string.forum_recommend_post)
        };

        ViewUtils.setBackgroundDrawable(mFollow, DrawableUtils.makeRoundDrawable(0, 0xffffffff,
                1, 4, AwesomeTextView.ViewGroupPosition.SOLO));

        mAdapter = new ForumHomePageAdapter(getSupportFragmentManager(), Arrays.asList(TAB_TITLES));
        // With three pages, a limit of 2 keeps all three fragments alive from any selected tab, so
        // switching tabs does not recreate them.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mPager);
        // Pull-to-refresh reloads everything. The spinner is stopped later, in
        // setUpForumInfoAndTopPost.
        mSwipeLayout.setOnRefreshListener(new ClipImageSwipeLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData();
            }
        });

        // The adapter starts empty and receives its items only in showForumAd.
        adBannerAdapter = new AdBannerAdapter(mContext);
        adBanner.setAdapter(adBannerAdapter);
    }

    /**
     * A logged-out user is sent to login. A logged-in user first goes through the presenter's
     * posting-permission check before the editor can open.
     */
    @OnClick({R.id.forum_post})
    void postNewForum() {
        if (LoginManager.checkLoginState()) {
            mPresenter.checkPostForumPermission(forumId, "1", "0");
        } else {
            NavigationUtil.toLogin(this);
        }
    }

    /**
     * Opens the editor with forum type 1. forumName is whatever the last info load set, so it is
     * "" if the header has not loaded yet.
     */
    @Override
    public void checkPostingPermissionSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("forum_post_id", forumId);
        bundle.putString("key_forum_name", forumName);
        bundle.putInt("intent_key_post_forum_type", 1);
        NavigationUtil.toPostNewForum(this, bundle);
    }

    @OnClick(R.id.forum_share)
    void share() {
        // Both share targets do nothing until the forum info has loaded into bean.
        DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                if (bean == null) {
                    return;
                }
                String title = bean.getName();
                String content = bean.getDescription();
                // Descriptions longer than 50 characters are cut, so an 80-character description
                // is shared as its first 50.
                if (!TextUtils.isEmpty(content) && content.length() > 50) {
                    content = content.substring(0,50);
                }
                // The "" + prefix turns the id into the string that getShareUrl2 receives.
                String shareUrl = ShareUtil.getShareUrl2(ShareEnum.COMMUNOTY_FORUM, "" + bean.getId());
                String imgUrl = bean.getLogo();
                ShareUtil.getInstance().shareToWeChatSession(shareUrl,title,content,imgUrl);
            }

            @Override
            public void shareToWeChatFriendCircle() {
                if (bean == null) {
                    return;
                }
                String title = bean.getName();
                String shareUrl = ShareUtil.getShareUrl2(ShareEnum.COMMUNOTY_FORUM, "" + bean.getId());
                String imgUrl = bean.getLogo();
                // The timeline share passes the forum name as both title and description.
                ShareUtil.getInstance().shareToWeChatTimeline(shareUrl,title,title,imgUrl);
            }
        });
    }

    /**
     * Follows when no collectId is held and unfollows otherwise. After login via request code 1,
     * onActivityResult reloads the data so the follow state matches the user.
     */
    @OnClick(R.id.forum_follow_container)
    void sendFocus() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(this, 1);
        } else {
            if (StringUtils.isEmpty(collectId)) {
                sendCollectionListener(0);
            } else {
                sendCollectionListener(1);
            }
        }
    }

    /**
     * Type 0 sends the forum id and type 1 sends the stored collectId; any other type sends an
     * empty id.
     */
    protected void sendCollectionListener(int type) {
        String post_id = "";
        if (type == 1) {
            post_id = collectId;
        } else if (type == 0) {
            post_id = "" + forumId;
        }

        mPresenter.sendCollectPost(post_id, 7, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the request code 1 used by sendFocus's login redirect.
        if (resultCode == RESULT_OK && requestCode == 1) {
            mPresenter.getData();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_home);
    }


    /**
     * Holds the follow-record id; an empty value is treated as "not followed" by sendFocus.
     */
    private String collectId;
    /**
     * Latest forum info, needed by the share dialog; it stays null until the first successful
     * load.
     */
    private ForumDetailBaseInfoBean bean;
    /**
     * Passed to the post editor in checkPostingPermissionSuccess.
     */
    private String forumName = "";

    @Override
    public void setUpForumInfoAndTopPost(final ForumDetailBaseInfoBean bean) {
        // When the bound views are already null the whole update is skipped, including saving
        // bean.
        if (mLogo == null) {
            return;
        }
        mLogo.setImageURI(bean.getLogo());
        this.bean = bean;
        forumName = bean.getName();
        mTitle.setText(bean.getName());
        mSubjectNum.setText(getString(R.string.forum_subject_num, bean.getSubjectNum()));
        mReplyNum.setText(getString(R.string.forum_reply_num, bean.getReplyNum()));
        mTodayPostNum.setText(getString(R.string.forum_today_post_num, bean.getTodayPostNum()));
        // An empty image URL leaves the previous clip image in place, and an empty post list hides
        // the top-post section.
        loadClipView(bean.getImgUrl());
        loadTopPost(bean.getTopPostList());

        // The spinner is stopped after a 300 ms delay. The null check is needed because the
        // runnable may run after the views are gone.
        mLogo.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        }, 300);

        // Only the value 1 counts as followed. collectId is updated only in that case, so an
        // unfollowed result leaves it as it was.
        boolean isCollect = bean.getIsCollect() == 1;
        setCollectIcon(isCollect);
        if (isCollect) {
            collectId = bean.getCollectedid();
        }

        // The ad request depends on this forum's id and area, so it can only start after the info
        // has loaded.
        mPresenter.getForumAd("" + bean.getId(), bean.getAreaId());
    }

    /**
     * Titles are hidden before the new list is handed to the adapter, and update() then redraws
     * the banner.
     */
    @Override
    public void showForumAd(List<AdInfo> adInfos) {
        adBanner.setShowTitle(false);
        adBannerAdapter.setAdInfos(adInfos);
        adBanner.update();
    }

    /**
     * Followed state shows the followed label and hides the icon; unfollowed shows the follow
     * label with the icon.
     */
    private void setCollectIcon(boolean isCollect) {
        if (isCollect) {
            tvFollow.setText("已关注");
            ivFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setText("关注");
            ivFollow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCollectSuccess(String c_id) {
        // The response id decides the outcome: empty means the forum is now unfollowed and
        // collectId is cleared, otherwise the id is stored for a later unfollow.
        if (StringUtils.isEmpty(c_id)) {
            ToastUtil.showShortToast(R.string.toast_focus_cancel);
            setCollectIcon(false);
            collectId = "";
        } else {
            ToastUtil.showShortToast(R.string.toast_focus_success);
            setCollectIcon(true);
            collectId = c_id;
        }
    }

    private void loadTopPost(List<ForumDetailPostItemBean> postList) {
        // A null or empty list hides the section and returns before any rows are built.
        if (postList == null || postList.size() == 0) {
            mTopPostContainer.setVisibility(View.GONE);
            return;
        }
        mTopPostContainer.setVisibility(View.VISIBLE);
        // Old rows are cleared first so that each refresh replaces the top posts instead of
        // appending duplicates.
        mTopPostContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < postList.size(); ++i) {
            final ForumDetailPostItemBean item = postList.get(i);
            View view = inflater.inflate(R.layout.layout_forum_top_post_item, mTopPostContainer, false);
            AwesomeTextView topTypeView = (AwesomeTextView) view.findViewById(R.id.top_type_tv);
            TextView titleView = (TextView) view.findViewById(R.id.forum_top_post_item_title);

            // The tag colour depends on the top type: 1, 2 and 3 each have their own colour, and
            // any other value keeps the 0099ff default.
            int colorId = R.color.color_0099ff_bule;
            switch (item.getTopType()) {
                case 1:
                    colorId = R.color.color_5484ff_bule;
                    break;
                case 2:
                    colorId = R.color.color_ff8454_bule;
                    break;
                case 3:
                    colorId = R.color.color_e52f17_red;
                    break;
                default:
                    break;
            }
            topTypeView.setDefaultColor(colorId);
            // Returning true consumes every touch on the tag, so touching it does not trigger the
            // row's click handler.
            topTypeView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // Attribute values 1 to 4 map to a label; any other value leaves it null, which is
            // then passed to Util.setAttributeStr as-is.
            String attributeStr = null;
            switch (item.getAttribute()) {
                case 1:
                    attributeStr = mContext.getString(R.string.attribute_share);
                    break;
                case 2:
                    attributeStr = mContext.getString(R.string.attribute_help);
                    break;
                case 3:
                    attributeStr = mContext.getString(R.string.attribute_like);
                    break;
                case 4:
                    attributeStr = mContext.getString(R.string.attribute_vote);
                    break;
                default:
                    break;
            }
            titleView.setText(Util.setAttributeStr(item.getSubject(), attributeStr));
            if (item.getIsVideo() == 1) {
                DrawableUtils.setTextViewLeftDrawable(titleView, R.drawable.ic_top_post_video);
            } else {
                DrawableUtils.setTextViewLeftDrawable(titleView, 0);
            }
            // If the post's colour string cannot be parsed, the exception is caught and the title
            // keeps its default colour.
            try {
                titleView.setTextColor(Color.parseColor(item.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the post goes through the reward-permission check on the item
                    // instead of navigating directly.
                    mPermissions.checkCartPermission(mContext, item);
                }
            });
            mTopPostContainer.addView(view);
        }
    }

    private void loadClipView(String clipUrl) {
        // An empty URL leaves the view showing whatever it already had.
        if (TextUtils.isEmpty(clipUrl)) {
            return;
        }
        // ClipImageProcessor post-processes the decoded image before the view displays it.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(clipUrl))
                .setPostprocessor(new ClipImageProcessor(mClipView))
                .build();
        // Passing the old controller lets Fresco reuse it instead of creating a new one for each
        // load.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(mClipView.getController())
                .setImageRequest(request)
                .build();
        mClipView.setController(controller);
    }

    /**
     * Closes the screen; any pending work is released in onDestroy.
     */
    @OnClick(R.id.forum_toolbar_back)
    void onBackClicked() {
        finish();
    }
}
