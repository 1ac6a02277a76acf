package com.evmetro.znj.mine.reward;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 我的粮票
 */
public class MyFoodStampsActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_food_stamps);
    }
}
