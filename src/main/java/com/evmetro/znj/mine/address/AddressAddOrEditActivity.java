package com.evmetro.znj.mine.address;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 编辑收货地址
 */
public class AddressAddOrEditActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_address_add_or_edit);
    }
}
