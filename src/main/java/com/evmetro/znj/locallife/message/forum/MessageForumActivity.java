/*
 * Shows the forum-message layout; it has no presenter, data loading or view bindings.
 */
package com.evmetro.znj.locallife.message.forum;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 论坛消息
 */
public class MessageForumActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_forum);
    }
}
