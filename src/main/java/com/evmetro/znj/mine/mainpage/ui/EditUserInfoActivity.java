package com.evmetro.znj.mine.mainpage.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 编辑资料
 */
public class EditUserInfoActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_user_info);
    }
}
