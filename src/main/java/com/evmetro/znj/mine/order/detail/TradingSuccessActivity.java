/*
 * Shows the finished-trade screen after receipt is confirmed. It reads the order id and the
 * order's items from the launching intent, wraps both in one TradeSuccessHeaderBean, and hands
 * that to a TradingSuccessAdapter shown as a vertical list.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.detail.adapter.TradingSuccessAdapter;

import java.util.List;

/**
 * 交易成功（确认收货后）：intent_key_order_id、intent_key_order_list
 */
public class TradingSuccessActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.order_detail_recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_trading_success);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are read only after super.onCreate returns, so the views must be bound
        // by then.
        mToolbar.setTitle(R.string.title_activity_trading_success);
        // A missing id extra reads as 0, and the header then carries the text "0".
        int orderId = getIntent().getIntExtra("intent_key_order_id", 0);
        // This is null when the extra is absent, and the null is passed on into the header bean.
        List<OrderItem> orderItems = getIntent().getParcelableArrayListExtra("intent_key_order_list");
        TradingSuccessAdapter adapter = new TradingSuccessAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setHeader(new TradeSuccessHeaderBean(String.valueOf(orderId), orderItems));
    }
}
