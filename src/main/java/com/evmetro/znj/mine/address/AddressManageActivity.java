package com.evmetro.znj.mine.address;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 收货地址管理
 */
public class AddressManageActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_address_manage);
    }
}
