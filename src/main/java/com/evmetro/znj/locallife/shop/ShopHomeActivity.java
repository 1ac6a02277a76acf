package com.evmetro.znj.locallife.shop;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 店铺首页
 */
public class ShopHomeActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_home);
    }
}
