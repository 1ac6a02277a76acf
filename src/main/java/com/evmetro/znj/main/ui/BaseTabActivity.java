/*
 * Hosts five tab fragments under a bottom bar and shows only the one for the selected tab.
 * onCreate builds all five fragments up front into an array whose index matches both the tab
 * position and the tag in TAGS, then wires the bar so each selection calls switchFragment. The
 * starting tab comes from an intent extra, defaulting to index 2, and onNewIntent reapplies the
 * tab, forum and category extras. A pending category id is handed to the news fragment on each
 * resume until it reports the jump done.
 */
package com.evmetro.znj.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.BindView;

import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.main.ui.fragment.BroadcastFragment;
import com.evmetro.znj.main.ui.fragment.CommunityFragment;
import com.evmetro.znj.main.ui.fragment.LocalLifeFragment;
import com.evmetro.znj.main.ui.fragment.NewsFragment;
import com.evmetro.znj.main.ui.fragment.UserInfoFragment;
import com.orhanobut.logger.Logger;

public abstract class BaseTabActivity extends BaseActivity {

    /**
     * Must equal the length of TAGS, since switchFragment indexes TAGS with every index of
     * fragments.
     */
    private static final int TAB_ITEMS = 5;

    private static final String[] TAGS = new String[]{
            "BroadcastFragment",
            "NewsFragment",
            "LocalLifeFragment",
            "CommunityFragment",
            "UserInfoFragment"};

    protected BroadcastFragment mBroadcastFragment;

    protected LocalLifeFragment mLocalLifeFragment;

    protected BaseFragment[] fragments = new BaseFragment[TAB_ITEMS];

    @BindView(R.id.main_bottom_bar)
    BottomBar mBottomBar;

    private int curPosition;

    private static final int DEFAULT_INDEX = 2;

    public int forumId = -1;

    public String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Fragments must exist before the listener is set, because a selection immediately indexes
        // fragments; the starting tab is curPosition as parserIntent left it, or 0 if it has not
        // run.
        bindBottomBarListener();
        forumId = getIntent().getIntExtra("intent_key_forum_id", -1);
        categoryId = getIntent().getStringExtra("key_category_id");
    }

    @Override
    public void onUserInteraction() {
        int position = mBottomBar.getCurrentTabPosition();
        // Tabs 2 and 4 skip the base user-interaction handling
        if (position == DEFAULT_INDEX || position == 4) {
        } else {
            super.onUserInteraction();
        }
    }

    @Override
    protected void parserIntent() {
        // With no extra this falls back to DEFAULT_INDEX, so the bar opens on index 2, the
        // LocalLifeFragment slot.
        curPosition = getIntent().getIntExtra("intent_key_fragment_pos", DEFAULT_INDEX);
    }

    private void bindBottomBarListener() {
        mBottomBar.setDefaultTabPosition(curPosition);
        mBottomBar.setOnTabSelectListener(new BottomBar.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                Logger.d("position =%d", position);
                switchFragment(position);
            }
        });
    }

    private void init() {
        fragments[0] = mBroadcastFragment = BroadcastFragment.newInstance();
        fragments[1] = NewsFragment.newInstance();
        fragments[2] = mLocalLifeFragment = LocalLifeFragment.newInstance();
        fragments[3] = CommunityFragment.newInstance();
        fragments[4] = UserInfoFragment.newInstance();
        TranslucentBarUtils.setStatusBarTransparent(getWindow(), false, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            int position = intent.getIntExtra("intent_key_fragment_pos", DEFAULT_INDEX);
            // The bar is moved only when the requested tab differs; for example, current 2 with
            // extra 4 moves to 4, while a repeated 2 leaves it alone.
            if (mBottomBar.getCurrentTabPosition() != position) {
                mBottomBar.setDefaultTabPosition(position);
            }
            // Both are reset on every new intent, so a missing extra sets forumId back to -1 and
            // categoryId to null.
            forumId = intent.getIntExtra("intent_key_forum_id", -1);
            categoryId = intent.getStringExtra("key_category_id");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(categoryId)) {
            // The id is kept when jumpToCategory returns false, so the jump is tried again on the
            // next resume.
            if (((NewsFragment) fragments[1]).jumpToCategory()) {
                categoryId = null;
            }
        }
    }

    /**
     * Hides every other added tab fragment, then shows the target if it is already attached, or
     * adds it under its tag. For example, first selecting 3 hides any added ones among 0, 1, 2 and
     * 4 and adds fragments[3] as "CommunityFragment". commitAllowingStateLoss lets a switch after
     * the state is saved go through without throwing.
     */
    protected void switchFragment(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (position != i) {
                Fragment fragment = fragmentManager.findFragmentByTag(TAGS[i]);
                if (null != fragment && fragment.isAdded()) {
                    mTransaction.hide(fragment);
                }
            }
        }
        Fragment targetFragment = fragmentManager.findFragmentByTag(TAGS[position]);
        if (null != targetFragment && targetFragment.isAdded()) {
            mTransaction.show(targetFragment).commitAllowingStateLoss();
        }
        if (null == targetFragment) {
            mTransaction.add(R.id.main_content_frame, fragments[position], TAGS[position])
                    .commitAllowingStateLoss();
        }
    }

    public BottomBar getBottomBar() {
        return mBottomBar;
    }
}
