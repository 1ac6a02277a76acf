/*
 * A screen that only supplies its layout to BaseActivity's setContentView hook and defines no
 * other logic.
 */
package com.evmetro.znj.mine.returngoods;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 未发货
 */
public class ReGoodsUnsendActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_re_goods_unsend);
    }
}
