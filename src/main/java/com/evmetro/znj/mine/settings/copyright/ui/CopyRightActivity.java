package com.evmetro.znj.mine.settings.copyright.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 版权信息
 */
public class CopyRightActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_copy_right);
    }
}
