package com.evmetro.znj.mine.medal.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 勋章详情
 */
public class MedalDetailsActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_medal_details);
    }
}
