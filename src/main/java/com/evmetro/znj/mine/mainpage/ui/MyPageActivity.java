package com.evmetro.znj.mine.mainpage.ui;

import android.support.annotation.ColorInt;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.widget.ExpandLayout;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.mainpage.widget.ClipImageView;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import org.lucasr.twowayview.widget.TwoWayView;

import java.util.List;

/**
 * 个人主页：key_user_id 为用户 id
 */
public class MyPageActivity extends BaseActivity {

    /**
     * 编辑个人主页时修改的照片墙和标签
     */
    public static List<MainPageImageBean> homePageImageList;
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

    private int uid;

    @Override
    protected void parserIntent() {
        uid = getIntent().getIntExtra("key_user_id", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_page);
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
    }

    @OnClick(R.id.me_toolbar_back)
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.me_toolbar_shield)
    void shieldUser() {
    }

    @OnClick(R.id.me_toolbar_cancel_shield_user)
    void cancelShieldUser() {
    }

    @OnClick(R.id.me_follow_button)
    void doOrUndoFollow() {
    }

    @OnClick(R.id.me_talk)
    void talkWithFriend() {
    }
}
