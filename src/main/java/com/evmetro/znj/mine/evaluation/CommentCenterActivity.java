package com.evmetro.znj.mine.evaluation;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 我的评论/建议
 */
public class CommentCenterActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_comment_center);
    }
}
