package com.evmetro.znj.locallife.pay;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.mine.order.OrderInfo;

import java.util.ArrayList;

/**
 * 确认订单
 */
public class PayActivity extends BaseActivity {

    private ArrayList<OrderInfo> orderInfoList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay);
    }

    /**
     * 本次下单的商品
     */
    public ArrayList<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }
}
