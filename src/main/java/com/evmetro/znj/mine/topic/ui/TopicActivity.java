/*
 * Shows the user's own posts under two tabs, the FM tab first and the community tab second,
 * swapping one fragment into R.id.topic_container per tab. onCreate sets the toolbar title and
 * adds the tabs in that order. It then listens for tab selection and shows page 0 itself. showPage
 * turns a tab position into the fragment to display.
 */
package com.evmetro.znj.mine.topic.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 我的帖子：电台和社区两页
 */
public class TopicActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.topic_tab_layout)
    com.evmetro.lib.widget.cycleviewpager.TabLayout mTabLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_topic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mToolbar and mTabLayout are used right after this call, so they must already be bound
        // when it returns.
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_topic);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.mine_page_tab_fm));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.mine_page_tab_community));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only selection changes swap the page; reselecting the current tab does nothing.
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Shows the first page directly at start, matching tab position 0.
        showPage(0);
    }

    private void showPage(int position) {
        // Position 0 gets a new FMFragment and any other position a CommunityFragment. Each
        // selection builds a fresh instance that replaces whatever is in the container.
        // commitAllowingStateLoss lets the commit run even after state has been saved, at the risk
        // of the change not surviving a restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.topic_container, position == 0 ? FMFragment.newInstance() : CommunityFragment.newInstance())
                .commitAllowingStateLoss();
    }
}
