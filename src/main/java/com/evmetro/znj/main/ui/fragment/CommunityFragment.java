/*
 * Shows the community section as three child fragments in a ViewPager, with titles taken from a
 * string array. The starting tab comes from the hosting MainActivity's forumId, where -1 means
 * keep the current tab. It is applied at creation and again whenever the fragment becomes visible.
 * Selecting page 2 while logged out opens the login screen. If the user is still logged out on
 * resume, the pager goes back to the tab that was selected before.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabPagerAdapter;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.follow.ForumFocusFragment;
import com.evmetro.znj.community.forum.ui.ForumModuleFragment;
import com.evmetro.znj.community.hot.ForumHotFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.main.widget.ViewPagerLimitSlide;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityFragment extends BaseFragment {

    protected TabPagerAdapter tabPagerAdapter;

    @BindView(R.id.pager)
    protected ViewPagerLimitSlide mPager;
    @BindView(R.id.tab_layout)
    protected TabLayout mTabLayout;
    @BindView(R.id.toolbar)
    protected ToolbarActionbar mToolbar;

    /**
     * mCurrentTab is the selected page index. oldCurrentTab is the page selected before the last
     * change, which onResume uses to step back from page 2.
     */
    protected int mCurrentTab = 0;
    protected int oldCurrentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity, otherwise this cast throws ClassCastException.
        int forumId = ((MainActivity) getActivity()).forumId;
        if (forumId != -1) {
            mCurrentTab = forumId;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        int forumId = ((MainActivity) getActivity()).forumId;
        // onHiddenChanged also fires on hide, so only the transition to shown moves the pager and
        // tab strip.
        if (isVisible()) {
            if (forumId != -1) {
                mCurrentTab = forumId;
                mPager.setCurrentItem(mCurrentTab);
                mTabLayout.setSelectedTabView(mCurrentTab);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mToolbar.setTitle(R.string.community);
        mToolbar.setBackVisibility(false);
        mToolbar.setUpRigthIcon(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtil.toForumSearch(getActivity(), null);
            }
        });
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getFragments(), getPageTitles());
        // A limit of 2 keeps all three pages alive.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(tabPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The previous index is saved before it is overwritten so onResume can return to
                // it.
                oldCurrentTab = mCurrentTab;
                mCurrentTab = position;

                // For example, swiping from 0 to 2 while logged out sets oldCurrentTab to 0 and
                // mCurrentTab to 2, then starts login with request code 10000. If the user returns
                // still logged out, onResume selects page 0.
                if (position == 2 && !LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin(getContext(), 10000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setupWithViewPager(mPager);
        mPager.setCurrentItem(mCurrentTab);
        mTabLayout.setSelectedTabView(mCurrentTab);
        showStatusBarHolder(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, page 2 is never reselected, and the tab strip is not updated explicitly
        // in this branch.
        if (!LoginManager.checkLoginState()) {
            if (mCurrentTab != 2) {
                mPager.setCurrentItem(mCurrentTab);
            } else {
                mPager.setCurrentItem(oldCurrentTab);
            }
        } else {
            // When logged in, any page including 2 is restored, and the tab strip is resynced.
            mPager.setCurrentItem(mCurrentTab);
            mTabLayout.setSelectedTabView(mCurrentTab);
        }

    }

    public static BaseFragment newInstance() {
        return new CommunityFragment();
    }

    protected List<String> getPageTitles() {
        // The title order must match getFragments, because each index pairs a title with a page.
        String[] pageTitles = StringUtils.getStringArray(getContext(), R.array.forum_main_array);
        return Arrays.asList(pageTitles);
    }

    protected List<BaseFragment> getFragments() {
        // The list order fixes the page indices. The third entry, index 2, is the page guarded by
        // the login check.
        List<BaseFragment> list = new ArrayList<>();
        list.add(ForumHotFragment.newInstance(null));
        list.add(ForumModuleFragment.newInstance());
        list.add(ForumFocusFragment.newInstance());
        return list;
    }

}
