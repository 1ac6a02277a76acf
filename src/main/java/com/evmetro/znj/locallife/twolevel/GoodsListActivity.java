package com.evmetro.znj.locallife.twolevel;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 二级分类列表
 */
public class GoodsListActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_list);
    }
}
