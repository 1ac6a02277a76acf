package com.evmetro.znj.radio.hear;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 全部回听评论
 */
public class AllHearCommentActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_hear_comment);
    }
}
