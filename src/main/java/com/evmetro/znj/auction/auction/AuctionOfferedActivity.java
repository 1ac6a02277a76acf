/*
 * Hosts the "my offers" list. It sets the toolbar title and puts an AuctionFragment of type 13,
 * with no category filter, into the fragment container.
 */
package com.evmetro.znj.auction.auction;

import android.os.Bundle;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.auction.AuctionFragment;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 我的出价：出过价的拍品
 */
public class AuctionOfferedActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_offered);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_auction_offered);
        // goodsTypeId 0 makes the fragment leave out the category parameter. Type 13 also decides,
        // per item, which detail screen a click opens.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, AuctionFragment.newInstance(13, 0))
                .commit();
    }
}
