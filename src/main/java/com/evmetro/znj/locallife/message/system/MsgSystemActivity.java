package com.evmetro.znj.locallife.message.system;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 系统消息
 */
public class MsgSystemActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_msg_system);
    }
}
