package com.evmetro.znj.auction.riseauction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 拍品详情
 */
public class AuctionRiseDetailActivity extends BaseActivity {

    @BindView(R.id.auction_rise_detail_pager)
    IgnoredViewPager mViewPager;

    private AuctionRiseDetailInfoFragment mInfoFragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_rise_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int auctionId = getIntent().getIntExtra("key_auction_id", 0);
        int auctionType = getIntent().getIntExtra("key_auction_type", 0);
        mInfoFragment = AuctionRiseDetailInfoFragment.newInstance(String.valueOf(auctionId), auctionType);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mInfoFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    public IgnoredViewPager getViewPager() {
        return mViewPager;
    }

    public void switchFragment(int index) {
        mViewPager.setCurrentItem(index);
    }
}
