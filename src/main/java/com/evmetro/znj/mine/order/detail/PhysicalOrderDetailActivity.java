package com.evmetro.znj.mine.order.detail;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 订单详情
 */
public class PhysicalOrderDetailActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_physical_order_detail);
    }
}
