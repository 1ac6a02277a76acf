/*
 * Hosts the FM section as two tabs in a ViewPager whose pages come from ZijinTabPageAdapter. The
 * tab strip is linked to the pager so taps and swipes stay in sync.
 */
package com.evmetro.znj.mine.topic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.topic.adapter.ZijinTabPageAdapter;

import java.util.Arrays;

public class FMFragment extends BaseFragment {
    @BindView(R.id.zijin_fm_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.zijin_fm_view_pager)
    ViewPager mViewPager;
    private ZijinTabPageAdapter mTabPageAdapter;

    public static Fragment newInstance() {
        return new FMFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager holds the nested tab pages. The two strings are the tab
        // titles, in page order.
        mTabPageAdapter = new ZijinTabPageAdapter(getChildFragmentManager(),
                Arrays.asList("我的主题", "我的回复"));
        mViewPager.setAdapter(mTabPageAdapter);
        // Linked only after the pager has its adapter, so the tab strip can read the pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_zijin_fm;
    }
}
