package com.evmetro.znj.locallife.message;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 消息中心
 */
public class MessageMainActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_main);
    }
}
