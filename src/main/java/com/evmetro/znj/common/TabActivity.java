/*
 * Base screen made of a toolbar, a tab strip and a pager. onCreate finds the three views, sets the
 * title from getActivityTitle, builds a TabPagerAdapter from getFragments and getPageTitles, and
 * links the tabs to the pager.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.evmetro.znj.R;

import java.util.List;

/**
 * 标题栏 + 顶部标签 + 左右滑动页面的页面基类
 */
public abstract class TabActivity extends BaseActivity {

    protected ToolbarActionbar mToolbar;

    protected TabLayout mTabLayout;

    protected ViewPager mPager;

    protected TabPagerAdapter mTabPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the toolbar, tab_layout and pager ids; otherwise findViewById
        // returns null and the calls below throw.
        mToolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mPager = (ViewPager) findViewById(R.id.pager);
        mToolbar.setTitle(getActivityTitle());
        // The subclass hooks are called from inside onCreate. A title list shorter than the
        // fragment list leaves the extra tabs with null titles.
        mTabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getFragments(), getPageTitles());
        mPager.setAdapter(mTabPagerAdapter);
        // Runs after setAdapter so the tab strip builds its tabs from the adapter's count and page
        // titles.
        mTabLayout.setupWithViewPager(mPager);
    }

    protected abstract List<String> getPageTitles();

    protected abstract List<BaseFragment> getFragments();

    protected abstract int getActivityTitle();
}
