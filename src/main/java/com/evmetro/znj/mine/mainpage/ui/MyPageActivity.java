/*
 * Shows a user's profile page for the id passed in the intent: header info, photo wall, tags and
 * two tabbed fragment groups. The viewer can follow, shield, message or edit from here. One
 * MainPagePresenter is created in onCreate and handed to every child fragment, and it reports back
 * through showContent, showWhenError and onShieldUserResult. Data loads through
 * getMainPageData(0), which is triggered from onResume, the swipe gesture and the follow toggle,
 * so every return to the screen reloads it. Whether the viewer owns the page is decided once, by
 * comparing uid with LoginManager.getUid(), and that decision picks which controls are shown.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.widget.ExpandLayout;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.adapter.PhotoWallAdapter;
import com.evmetro.znj.mine.mainpage.model.MainPageBean;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.mine.mainpage.model.MainPageModel;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.mine.mainpage.widget.ClipImageView;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

import org.lucasr.twowayview.widget.SpannableGridLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

import java.util.List;

/**
 * 个人主页：key_user_id 为用户 id
 */
public class MyPageActivity extends BaseActivity<MainPageContract.Presenter> implements MainPageContract.MyPageView {

    /**
     * 编辑个人主页时修改的照片墙和标签
     */
    public static List<MainPageImageBean> homePageImageList;
    /**
     * Both static lists are overwritten on each load (photos in showPhotoWall, tags in
     * showContent). Because they are static, they keep the last loaded values after this activity
     * is gone.
     */
    public static List<UserTagBean> userTagBeanList;

    @BindView(R.id.me_avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.me_nick_name)
    TextView mNickName;
    @BindView(R.id.me_user_level)
    TextView mUserLevel;
    @BindView(R.id.me_follow)
    TextView mFollowCount;
    @BindView(R.id.me_fans)
    TextView mFansCount;
    @BindView(R.id.me_motto)
    TextView mMotto;
    @BindView(R.id.me_photo_wall_box)
    View mPhotoWallBox;
    @BindView(R.id.me_photos_wall_count_tv)
    TextView mPhotoWallImageCount;
    @BindView(R.id.me_expand)
    ExpandLayout mExpandLayout;
    @BindView(R.id.me_to_edit)
    View mToEditUserInfo;
    @BindView(R.id.me_tags)
    FlowLayout mTagsContainer;
    @BindView(R.id.me_all_tags)
    TextView mAllTags;
    @BindView(R.id.me_cover)
    ClipImageView mCover;
    @BindView(R.id.me_recycler)
    TwoWayView mPhotoWallRecycler;
    @BindView(R.id.me_toolbar)
    View mToolbar;
    @BindView(R.id.me_toolbar_back)
    ImageView mBack;
    @BindView(R.id.me_toolbar_shield)
    FrameLayout mShieldUser;
    @BindView(R.id.me_toolbar_shield_text)
    AwesomeTextView mShieldUserText;
    @BindView(R.id.me_toolbar_cancel_shield_user)
    AwesomeTextView mCancelShieldUser;
    @BindView(R.id.me_scroll)
    StickyNestedScrollView mScrollView;
    @BindView(R.id.title_bottom_line)
    View mTitleBottomLine;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.postAndReplyViewPager)
    ViewPager mViewPager;
    @BindView(R.id.me_title)
    TextView mTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.me_follow_container)
    RelativeLayout mFollowBox;
    @BindView(R.id.me_follow_button)
    TextView mFollowButton;
    @BindView(R.id.me_talk)
    TextView mTalkButton;
    @BindView(R.id.status_holder)
    View mStatusHolder;

    @BindColor(R.color.transparent)
    @ColorInt
    int mToolBarStartColor;
    @BindColor(R.color.white)
    @ColorInt
    int mToolBarEndColor;
    @BindColor(R.color.white)
    @ColorInt
    int mBackStartColor;
    @BindColor(R.color.color_333333_gray)
    @ColorInt
    int mBackEndColor;
    @BindColor(R.color.transparent)
    @ColorInt
    int mBottomLineTintStartColor;
    @BindColor(R.color.bg_color_e1e1e1_white)
    @ColorInt
    int mBottomLineTintEndColor;

    /**
     * Id of the profile owner; 0 when the intent carries no key_user_id extra.
     */
    private int uid;
    /**
     * One instance is shared by this activity and every tab fragment; its requests are cancelled
     * in onDestroy.
     */
    private MainPagePresenter mMainPagePresenter;
    private PhotoWallAdapter mPhotoWallAdapter;
    /**
     * The FM post and reply fragments are kept so showContent can push their lists into them. The
     * two container fragments are kept so it can set their post and reply counts.
     */
    private MyPageFMPostFragment mFMPostFragment;
    private MyPageFMReplyFragment mFMReplyFragment;
    private MyPageFMFragment mFMFragment;
    private MyPageCommunityFragment mCommunityFragment;
    /**
     * Last loaded header data. It is null before the first load or when the model had none, and
     * talkWithFriend reads the user name from it.
     */
    private MainPageBean mMainPageBean;

    @Override
    protected void parserIntent() {
        // A missing extra yields 0, which then goes to the presenter and to every navigation call
        // as the user id.
        uid = getIntent().getIntExtra("key_user_id", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        // uid is read here, so parserIntent must already have filled it; otherwise the presenter
        // is built with 0.
        mMainPagePresenter = new MainPagePresenter(uid, this);
        // Decided once: the owner's own page shows the edit entry and hides follow/talk, and
        // another user's page does the reverse.
        boolean isSelf = uid == LoginManager.getUid();
        mToEditUserInfo.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        mFollowBox.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        // Both shield controls start hidden. Only showShieldState reveals one of them, and it is
        // called only for other users, so they stay hidden on the owner's page.
        mShieldUser.setVisibility(View.GONE);
        mCancelShieldUser.setVisibility(View.GONE);

        mPhotoWallRecycler.setLayoutManager(new SpannableGridLayoutManager(8));
        mPhotoWallAdapter = new PhotoWallAdapter();
        mPhotoWallAdapter.setActivity(this);
        mPhotoWallAdapter.setUserSelf(isSelf);
        mPhotoWallRecycler.setAdapter(mPhotoWallAdapter);

        // Each leaf fragment gets the shared presenter and is then wrapped by its tab container:
        // FM post and reply go into mFMFragment, community post and reply into mCommunityFragment.
        // Of the two containers, only the community one is given the presenter here.
        mFMPostFragment = MyPageFMPostFragment.newInstance();
        mFMReplyFragment = MyPageFMReplyFragment.newInstance();
        MyPageCommunityPostFragment communityPostFragment = MyPageCommunityPostFragment.newInstance();
        MyPageCommunityReplyFragment communityReplyFragment = MyPageCommunityReplyFragment.newInstance();
        mFMPostFragment.setPresenter(mMainPagePresenter);
        mFMReplyFragment.setPresenter(mMainPagePresenter);
        communityPostFragment.setPresenter(mMainPagePresenter);
        communityReplyFragment.setPresenter(mMainPagePresenter);
        mFMFragment = MyPageFMFragment.newInstance(mFMPostFragment, mFMReplyFragment);
        mCommunityFragment = MyPageCommunityFragment.newInstance(communityPostFragment, communityReplyFragment);
        mCommunityFragment.setPresenter(mMainPagePresenter);
        // tabs and titles are parallel arrays: index 0 is the FM tab and index 1 the community
        // tab, and getCount takes its size from tabs.
        final Fragment[] tabs = new Fragment[]{mFMFragment, mCommunityFragment};
        final String[] titles = new String[]{getString(R.string.mine_page_tab_fm), getString(R.string.mine_page_tab_community)};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances rather than new ones, so the fragments held in
                // fields are the ones displayed.
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Called after the adapter is set, so the tab layout can read the page count and titles
        // from it.
        mTabLayout.setupWithViewPager(mViewPager);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reload as onResume; showContent or showWhenError stops the spinner
                // afterwards.
                mMainPagePresenter.getMainPageData(0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start as well as on every return, so it is the initial load and also picks
        // up changes made on other screens.
        mMainPagePresenter.getMainPageData(0);
    }

    @Override
    public void showContent(MainPageModel mainPageModel) {
        // The spinner stops first, even when the bean turns out to be null.
        mSwipeRefreshLayout.setRefreshing(false);
        MainPageBean bean = mainPageModel.getMainPageBean();
        mMainPageBean = bean;
        // With a null bean, the header, follow/shield state, photo wall and counts keep their
        // previous values. Tags and FM lists below are still replaced.
        if (bean != null) {
            mAvatar.setImageURI(bean.getHeadImg());
            mNickName.setText(bean.getUserName());
            mTitle.setText(bean.getUserName());
            mUserLevel.setText(Util.getString(R.string.product_detail_user_level_string, bean.getUserLevel()));
            mFollowCount.setText(Util.getString(R.string.mine_page_follow_num, bean.getAttentionNum()));
            mFansCount.setText(Util.getString(R.string.mine_page_fans_num, bean.getFansNum()));
            // TextUtils.isEmpty covers both a null and an empty motto, falling back to a
            // placeholder string.
            mMotto.setText(TextUtils.isEmpty(bean.getTitle()) ? Util.getString(R.string.me_empty_motto2) : bean.getTitle());
            // hasAttention and isClose are compared with 1; any other value counts as not followed
            // or not shielded.
            showFollowState(bean.getHasAttention() == 1);
            // Shield controls are updated only for other users, which keeps them hidden on the
            // owner's own page.
            if (uid != LoginManager.getUid()) {
                showShieldState(bean.getIsClose() == 1);
            }
            showPhotoWall(bean.getHomepageImgList());
            mFMFragment.setPostNum(bean.getFmPostNum());
            mFMFragment.setReplyNum(bean.getFmReplyNum());
            mCommunityFragment.setPostNum(bean.getCommunityPostNum());
            mCommunityFragment.setReplyNum(bean.getCommunityReplyNum());
        }
        // Stored in the static list before rendering, so it always reflects the latest load, even
        // when that list is null or empty.
        userTagBeanList = mainPageModel.getUserTagBean();
        showTags(userTagBeanList);
        // Only the FM post and reply lists are pushed here; the community fragments receive just
        // their counts above.
        mFMPostFragment.setData(mainPageModel.getFMPostList());
        mFMReplyFragment.setData(mainPageModel.getFMReplyList());
    }

    /**
     * Records the list in the static field, updates the count and picks a cover. The loop never
     * breaks, so the last flagged image wins: with isBackground flags 0, 1, 1 the third image
     * becomes the cover. With no flag set, the first image stays the cover.
     */
    private void showPhotoWall(List<MainPageImageBean> images) {
        homePageImageList = images;
        boolean empty = ListUtils.isEmpty(images);
        mPhotoWallBox.setVisibility(empty ? View.GONE : View.VISIBLE);
        mPhotoWallImageCount.setText(String.valueOf(empty ? 0 : images.size()));
        // The cover is cleared first, so an empty list leaves no stale image from an earlier load.
        mCover.setImageURI((String) null);
        if (!empty) {
            MainPageImageBean cover = images.get(0);
            for (MainPageImageBean image : images) {
                if (image.getIsBackground() == 1) {
                    cover = image;
                }
            }
            mCover.setImageURI(cover.getImgUrl());
            // The adapter receives data only when the list is non-empty; when it is empty, the
            // whole box is hidden instead.
            mPhotoWallAdapter.setData(images);
        }
    }

    private void showTags(List<UserTagBean> tags) {
        // Cleared on every call so repeated loads don't stack duplicate tags; a null or empty list
        // leaves the container empty.
        mTagsContainer.removeAllViews();
        if (ListUtils.isEmpty(tags)) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (UserTagBean tagBean : tags) {
            // Inflated with attachToRoot false so layout params come from the container, then
            // added explicitly.
            AwesomeTextView tag = (AwesomeTextView) layoutInflater.inflate(R.layout.layout_me_tag, mTagsContainer, false);
            tag.setText(tagBean.getName());
            mTagsContainer.addView(tag);
        }
    }

    private void showFollowState(boolean hasFollowed) {
        // The Boolean stored in the tag is the follow state that doOrUndoFollow reads on click.
        mFollowButton.setTag(hasFollowed);
        mFollowButton.setText(hasFollowed ? R.string.me_undo_follow : R.string.mine_operation_follow);
    }

    private void showShieldState(boolean isShield) {
        // Exactly one of the shield and cancel-shield controls is visible after this call.
        mShieldUser.setVisibility(isShield ? View.GONE : View.VISIBLE);
        mCancelShieldUser.setVisibility(isShield ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWhenError() {
        // Only stops the spinner; the views keep the last loaded data.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onShieldUserResult(boolean isShield) {
        // Updates the buttons from the result, then shows the toast that matches it.
        showShieldState(isShield);
        ToastUtil.showSuccessWithMsg(Util.getString(isShield ? R.string.mine_page_shield_done : R.string.mine_page_cancel_shield_done));
    }

    @OnClick(R.id.me_follow)
    void toFollow() {
        NavigationUtil.toFollow(this, uid);
    }

    @OnClick(R.id.me_fans)
    void toFans() {
        NavigationUtil.toFans(this, uid);
    }

    @OnClick(R.id.me_to_edit)
    void to_edit() {
        NavigationUtil.toEditMyPage(this);
    }

    @OnClick(R.id.me_all_tags)
    void toggle() {
        // Flips the expand area between VISIBLE and GONE; INVISIBLE also counts as not visible and
        // becomes VISIBLE.
        mExpandLayout.setVisibility(mExpandLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.me_toolbar_back)
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.me_toolbar_shield)
    void shieldUser() {
        // Passes 0 here and 1 in cancelShieldUser; the outcome comes back through
        // onShieldUserResult.
        mMainPagePresenter.doShieldUserOrNot(uid, 0);
    }

    @OnClick(R.id.me_toolbar_cancel_shield_user)
    void cancelShieldUser() {
        mMainPagePresenter.doShieldUserOrNot(uid, 1);
    }

    @OnClick(R.id.me_follow_button)
    void doOrUndoFollow() {
        // The presenter runs this after either call, reloading the page so the button text and
        // counts follow the server.
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                mMainPagePresenter.getMainPageData(0);
            }
        };
        // Boolean.TRUE.equals treats a missing tag (before the first load) as not followed, so a
        // click at that point follows.
        if (Boolean.TRUE.equals(mFollowButton.getTag())) {
            mMainPagePresenter.undoFollow(uid, this, refresh);
        } else {
            mMainPagePresenter.doFollow(uid, this, refresh);
        }
    }

    @OnClick(R.id.me_talk)
    void talkWithFriend() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_user_id", uid);
        // The name is sent only once data has loaded; before that, the chat screen gets just the
        // id.
        if (mMainPageBean != null) {
            bundle.putString("key_user_name", mMainPageBean.getUserName());
        }
        NavigationUtil.toIMessageDetail(this, bundle);
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending requests before the base teardown runs.
        mMainPagePresenter.unSubscribe();
        super.onDestroy();
    }
}
