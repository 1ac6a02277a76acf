/*
 * Shows a two-page tabbed list of auctions, choosing between two sets of type codes, page titles
 * and screen titles by the key_auction_type intent extra. parserIntent stores the extras.
 * getFragments, getPageTitles and getActivityTitle then read them to build each page with
 * AuctionFragment.newInstance.
 */
package com.evmetro.znj.auction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabActivity;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuctionActivity extends TabActivity {
    private int type = 0;
    private int goodsTypeId;
    /**
     * Page type codes by tab index; each array holds two entries to match the two pages built in
     * getFragments.
     */
    int[] auctionType = {1, 3};
    int[] auctionRiseType = {11, 12};


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on parserIntent having set type by this point; otherwise type stays 0 and the
        // dialog is not shown.
        if (type == 222) {
            DialogUtil.showAuctionMainClingDialog(this);
        }
        // Keeps both pages alive while swiping between them.
        mPager.setOffscreenPageLimit(2);
        mPager.setCurrentItem(0);

        mToolbar.setUpRigthIcon(R.drawable.reward_help_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the module key through the bundle to the help center screen.
                bundle.putString("key_help_center_module", "HELPCENTER_BIDDING");
                NavigationUtil.toHelpCenterMain(AuctionActivity.this, bundle);
            }
        });

    }

    @Override
    protected List<String> getPageTitles() {
        return Arrays.asList(type == 222 ? StringUtils.getStringArray(this, R.array.rise_auction_main_array) :
                StringUtils.getStringArray(this, R.array.auction_main_array));
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        type = getIntent().getIntExtra("key_auction_type", 0);
        goodsTypeId = getIntent().getIntExtra("key_goodsTypeId", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rise_auction);
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        // With type 222 the pages get 11 and 12, otherwise 1 and 3; goodsTypeId goes unchanged to
        // both.
        for (int i = 0; i < 2; i++) {
            fragmentList.add(AuctionFragment.newInstance(type == 222 ? auctionRiseType[i] :
                    auctionType[i], goodsTypeId));
        }
        return fragmentList;
    }

    @Override
    protected int getActivityTitle() {
        return type == 222 ? R.string.rise_auction : R.string.auction;
    }
}
