package com.evmetro.znj.mine.coupons.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 全部优惠券
 */
public class AllCouponsActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_coupons);
    }
}
