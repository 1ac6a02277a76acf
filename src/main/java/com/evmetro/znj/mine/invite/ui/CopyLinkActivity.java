package com.evmetro.znj.mine.invite.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 复制链接
 */
public class CopyLinkActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_copy_link);
    }
}
