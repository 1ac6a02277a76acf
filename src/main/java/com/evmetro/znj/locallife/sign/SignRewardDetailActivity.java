package com.evmetro.znj.locallife.sign;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 签到奖励
 */
public class SignRewardDetailActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_reward_detail);
    }
}
