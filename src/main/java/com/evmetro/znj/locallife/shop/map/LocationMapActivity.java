package com.evmetro.znj.locallife.shop.map;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 商家位置
 */
public class LocationMapActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_location_map);
    }
}
