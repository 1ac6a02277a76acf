package com.evmetro.znj.community.forum;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 全部评论
 */
public class AllForumCommentActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_forum_comment);
    }
}
