/*
 * Shows the offer history for one auction as a vertical stack of OfferPriceView rows. onCreate
 * binds the container, creates the presenter and asks it for page 1 of up to PAGE_SIZE offers for
 * the auction id in the intent. The presenter answers through showAuctionOfferList. onDestroy
 * unsubscribes the presenter.
 */
package com.evmetro.znj.auction;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionOfferItem;
import com.evmetro.znj.auction.presenter.AuctionOfferPresenter;
import com.evmetro.znj.auction.presenter.contract.AuctionOfferContract;
import com.evmetro.znj.auction.riseauction.OfferPriceView;
import com.evmetro.znj.common.BaseActivity;

import java.util.List;

/**
 * 出价记录
 */
public class AuctionOfferListActivity extends BaseActivity<AuctionOfferContract.Presenter> implements AuctionOfferContract.View {

    /**
     * Only page 1 is ever requested, so the screen holds at most what one page of this size
     * returns.
     */
    private static final int PAGE_SIZE = 100;

    private LinearLayout mListContainer;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_offer_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListContainer = (LinearLayout) findViewById(R.id.ll_auction_offer_list);
        setPresenter(new AuctionOfferPresenter(this));
        mPresenter.getAuctionOfferList(getIntent().getStringExtra("key_auction_id"), 1, PAGE_SIZE);
    }

    @Override
    public void showAuctionOfferList(List<AuctionOfferItem> list) {
        // Old rows are removed first, so each call redraws the whole list. A null list leaves the
        // container empty.
        mListContainer.removeAllViews();
        if (list == null) {
            return;
        }
        for (AuctionOfferItem item : list) {
            OfferPriceView view = new OfferPriceView(this);
            view.setData(item);
            mListContainer.addView(view);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
