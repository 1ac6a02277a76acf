/*
 * Shows an auction item's description screen. It sets the toolbar title and puts a goods-detail
 * fragment, built from the intent's descData string, into the fragment container.
 */
package com.evmetro.znj.auction.riseauction;

import android.os.Bundle;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 拍品描述
 */
public class AuctionRiseDescActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_rise_desc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_auction_rise_desc);
        // replace swaps in a new fragment instead of stacking a second one, so a recreated
        // activity still shows a single fragment. A missing extra passes null to newInstance.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,
                        AuctionRiseGoodsDetailFragment.newInstance(getIntent().getStringExtra("descData")))
                .commit();
    }
}
