package com.evmetro.znj.mine.reward;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 我的猫粮
 */
public class MyCatFoodActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_cat_food);
    }
}
