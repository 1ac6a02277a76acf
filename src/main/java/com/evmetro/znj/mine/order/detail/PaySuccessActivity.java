/*
 * After payment, lists the application's shared orderInfo in a RecyclerView through
 * PaySuccessAdapter. The intent flag is passed to the adapter when it is built, and the order data
 * is handed over as its header once it is attached.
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
import com.evmetro.znj.mine.order.detail.adapter.PaySuccessAdapter;

/**
 * 支付成功：订单为 ZNJApplication 的 orderInfo，intent_key_boolean 为是否含实物商品
 */
public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.order_detail_recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_success);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_pay_success);
        // The flag defaults to false when the extra is absent.
        boolean isContainPhysical = getIntent().getBooleanExtra("intent_key_boolean", false);
        PaySuccessAdapter adapter = new PaySuccessAdapter(this, isContainPhysical);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // orderInfo is read from shared application state at this moment. A null value is passed
        // on to the adapter as it is.
        adapter.setHeader(ZNJApplication.getInstance().orderInfo);
    }
}
