package com.evmetro.znj.search.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 搜索商家
 */
public class SearchShopActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_shop);
    }
}
