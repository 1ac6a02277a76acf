/*
 * Activity that only sets the forum search layout; everything else comes from BaseActivity.
 */
package com.evmetro.znj.community.search;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 搜索论坛
 */
public class ForumSearchActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_search);
    }
}
