/*
 * Inflates one layout through BaseActivity's setContentView hook and adds no behaviour of its own.
 */
package com.evmetro.znj.mine.returngoods;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 提交退款成功
 */
public class ReGoodsSuccessActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_re_goods_success);
    }
}
