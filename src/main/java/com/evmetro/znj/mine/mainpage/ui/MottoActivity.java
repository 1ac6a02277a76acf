package com.evmetro.znj.mine.mainpage.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 个性签名
 */
public class MottoActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_motto);
    }
}
