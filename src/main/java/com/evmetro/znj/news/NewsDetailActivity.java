package com.evmetro.znj.news;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 新闻详情
 */
public class NewsDetailActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_detail);
    }
}
