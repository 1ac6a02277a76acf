/*
 * Hosts a pager for an auction item. Page 0 shows the item info; page 1 holds the goods detail and
 * exists only after the presenter delivers the detail. onCreate reads the auction id and type,
 * builds the info fragment and an adapter whose count grows from 1 to 2, then asks the presenter
 * for the detail. showAuctionDetail adds the second page once, and onDestroy unsubscribes the
 * presenter.
 */
package com.evmetro.znj.auction.riseauction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.presenter.AuctionDetailPresenter;
import com.evmetro.znj.auction.presenter.contract.AuctionDetailContract;
import com.evmetro.znj.common.BaseActivity;

/**
 * 拍品详情：第一页为拍品信息，拉开后第二页为图文详情
 */
public class AuctionRiseDetailActivity extends BaseActivity<AuctionDetailContract.Presenter> implements AuctionDetailContract.AuctionRiseView {

    @BindView(R.id.auction_rise_detail_pager)
    IgnoredViewPager mViewPager;

    private AuctionRiseDetailInfoFragment mInfoFragment;
    private AuctionRiseGoodsDetailFragment mGoodsDetailFragment;
    private FragmentPagerAdapter mPagerAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_rise_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to 0 for both id and type; the id is passed on as a string.
        int auctionId = getIntent().getIntExtra("key_auction_id", 0);
        int auctionType = getIntent().getIntExtra("key_auction_type", 0);
        mInfoFragment = AuctionRiseDetailInfoFragment.newInstance(String.valueOf(auctionId), auctionType);
        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? mInfoFragment : mGoodsDetailFragment;
            }

            @Override
            public int getCount() {
                // The count follows whether the second fragment exists, so getItem is never asked
                // for position 1 while mGoodsDetailFragment is still null.
                return mGoodsDetailFragment == null ? 1 : 2;
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        setPresenter(new AuctionDetailPresenter(this));
        // mPresenter is used right after setPresenter, so that call must come first.
        mPresenter.getAuctionDetail(auctionType, String.valueOf(auctionId));
    }

    @Override
    public void showAuctionDetail(AuctionInfoItem detail, long serverTime) {
        // A null detail is ignored. A repeated callback keeps the first goods-detail fragment
        // rather than replacing a page the adapter already holds.
        if (detail == null || mGoodsDetailFragment != null) {
            return;
        }
        mGoodsDetailFragment = AuctionRiseGoodsDetailFragment.newInstance(detail.getDetail());
        // Without this call the pager keeps its cached count of 1 and never shows the new page.
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void isShowMessagePoint(int state, int pointCount) {
    }

    public IgnoredViewPager getViewPager() {
        return mViewPager;
    }

    public void switchFragment(int index) {
        mViewPager.setCurrentItem(index);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
