/*
 * Activity that only sets the search results layout; everything else comes from BaseActivity.
 */
package com.evmetro.znj.community.search;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 搜索结果
 */
public class ForumResultActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_result);
    }
}
