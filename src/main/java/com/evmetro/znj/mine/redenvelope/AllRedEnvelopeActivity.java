/*
 * Red-envelope screen with two tabs, usable and used. Each tab is a RedEnvelopeFragment built for
 * its type code, and the tab strip is linked to the pager so titles and swipes stay in step.
 */
package com.evmetro.znj.mine.redenvelope;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 全部红包：可用的、已使用的
 */
public class AllRedEnvelopeActivity extends BaseActivity {

    /**
     * TYPES and TITLES are matched by index and must keep the same length, since getCount reads
     * only TYPES.
     */
    private static final int[] TYPES = {2, 3};
    private static final int[] TITLES = {R.string.wallet_red_envelope_usable, R.string.wallet_red_envelope_used};

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.all_red_envelope_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.all_red_envelope_pager)
    ViewPager mPager;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_red_envelope);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_all_red_envelope);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when the page's fragment is not already in
                // the fragment manager, so the fragments for both types are reused.
                return RedEnvelopeFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        // Called after setAdapter so that the tabs can read the page titles from it.
        mTabLayout.setupWithViewPager(mPager);
    }
}
