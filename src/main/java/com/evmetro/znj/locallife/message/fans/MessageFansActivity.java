package com.evmetro.znj.locallife.message.fans;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 我的粉丝
 */
public class MessageFansActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_fans);
    }
}
