package com.evmetro.znj.auction.auction;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 拍卖订单
 */
public class AuctionOrderActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_order);
    }
}
