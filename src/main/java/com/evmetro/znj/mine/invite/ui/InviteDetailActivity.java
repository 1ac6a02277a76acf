package com.evmetro.znj.mine.invite.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 邀请明细
 */
public class InviteDetailActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_invite_detail);
    }
}
