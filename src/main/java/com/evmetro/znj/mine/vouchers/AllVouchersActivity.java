/*
 * Shows the user's vouchers in two swipeable pages, unused then used, with a tab strip linked to
 * the pager. STATUSES and TITLES are parallel arrays. Position i builds an AllVouchersFragment for
 * STATUSES[i] and takes its page title from TITLES[i].
 */
package com.evmetro.znj.mine.vouchers;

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
 * 全部消费券：未使用的、已使用的
 */
public class AllVouchersActivity extends BaseActivity {

    /**
     * Status code handed to each page. Both arrays must keep the same length and order, because
     * getCount reads STATUSES while getPageTitle indexes TITLES by the same position.
     */
    private static final int[] STATUSES = {0, 1};
    private static final int[] TITLES = {R.string.wallet_vouchers_unused, R.string.wallet_vouchers_used};

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.all_vouchers_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.all_vouchers_pager)
    ViewPager mPager;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_vouchers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_all_vouchers);
        // FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem runs
        // only when that position has no fragment there yet.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return AllVouchersFragment.newInstance(STATUSES[position]);
            }

            @Override
            public int getCount() {
                return STATUSES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        // Called after the adapter is set, so the tab strip can read the two pages from it.
        mTabLayout.setupWithViewPager(mPager);
    }
}
