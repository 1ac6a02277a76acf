package com.evmetro.znj.mine.shielduser;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 屏蔽用户
 */
public class ShieldUserListActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shield_user_list);
    }
}
