package com.evmetro.znj.mine.invite.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 奖励明细
 */
public class InviteRewardDetailActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_invite_reward_detail);
    }
}
