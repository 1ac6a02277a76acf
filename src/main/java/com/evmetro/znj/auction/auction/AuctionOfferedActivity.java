package com.evmetro.znj.auction.auction;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 我的出价
 */
public class AuctionOfferedActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_offered);
    }
}
