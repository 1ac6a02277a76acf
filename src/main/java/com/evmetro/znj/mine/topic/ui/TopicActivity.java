package com.evmetro.znj.mine.topic.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 我的帖子
 */
public class TopicActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_topic);
    }
}
