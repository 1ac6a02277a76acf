package com.evmetro.znj.mine.reward;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 打赏
 */
public class RewardDoActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_reward_do);
    }
}
