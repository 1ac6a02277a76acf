package com.evmetro.znj.locallife.shop.introduce;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 商家介绍
 */
public class ShopIntroduceActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_introduce);
    }
}
