package com.evmetro.znj.mine.mainpage.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 修改昵称
 */
public class EditUserNameActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_user_name);
    }
}
