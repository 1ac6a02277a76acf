package com.evmetro.znj.mine.order.detail;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 消费二维码
 */
public class OrderDetailQRCodeActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_detail_q_r_code);
    }
}
