package com.evmetro.znj.mine.returngoods;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 申请退货
 */
public class ReturnGoodsActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_return_goods);
    }
}
