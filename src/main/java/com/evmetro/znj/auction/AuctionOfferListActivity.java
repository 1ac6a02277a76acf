package com.evmetro.znj.auction;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 出价记录
 */
public class AuctionOfferListActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_offer_list);
    }
}
