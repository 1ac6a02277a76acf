package com.evmetro.znj.mine.evaluation;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 评论详情（建议详情）
 */
public class CommentDetailActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_comment_detail);
    }
}
