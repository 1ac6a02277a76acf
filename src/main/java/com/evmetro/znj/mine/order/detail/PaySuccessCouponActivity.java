/*
 * The coupon variant of the payment-success screen. It shows the shared orderInfo through
 * PaySuccessCouponAdapter, which takes no physical-goods flag, unlike PaySuccessActivity.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.detail.adapter.PaySuccessCouponAdapter;

/**
 * 支付成功（消费券商品）：订单为 ZNJApplication 的 orderInfo
 */
public class PaySuccessCouponActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.order_detail_recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_success_coupon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_pay_success_coupon);
        // Built without any intent data; the only input is the shared order set below.
        PaySuccessCouponAdapter adapter = new PaySuccessCouponAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // orderInfo is read from application state when the screen is created. A null value
        // reaches the adapter unchanged.
        adapter.setHeader(ZNJApplication.getInstance().orderInfo);
    }
}
