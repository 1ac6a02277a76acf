/*
 * Shows the user's medals as two tabs, all medals and received medals. The tabs are pages of a
 * ViewPager whose adapter receives the two tab titles, and the tab layout is then linked to that
 * pager.
 */
package com.evmetro.znj.mine.medal.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.medal.adapter.MyMedalAdapter;

import java.util.Arrays;

/**
 * 我的勋章
 */
public class MyMedalActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.my_medal_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.my_medal_view_pager)
    ViewPager mViewPager;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_medal);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        mToolbar.setTitle(R.string.title_activity_my_medal);
        // The two titles are passed in this order, all medals first and received medals second.
        mViewPager.setAdapter(new MyMedalAdapter(getSupportFragmentManager(),
                Arrays.asList(getString(R.string.mine_all_medals), getString(R.string.mine_medal_got))));
        // Called after the adapter is set, so the tab layout is linked to a pager that already has
        // its pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
