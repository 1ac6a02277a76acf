package com.evmetro.znj.locallife.message;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 私信
 */
public class IMessageDetailActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_i_message_detail);
    }
}
