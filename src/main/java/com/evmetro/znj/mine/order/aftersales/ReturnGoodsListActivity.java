package com.evmetro.znj.mine.order.aftersales;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 售后列表
 */
public class ReturnGoodsListActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_return_goods_list);
    }
}
