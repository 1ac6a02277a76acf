package com.evmetro.znj.community.forum;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 全部评价
 */
public class GoodsAllDiscussActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_all_discuss);
    }
}
