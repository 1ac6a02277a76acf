/*
 * A row that shows a product's name and quantity. Its text views are looked up once inflation
 * finishes, and setData fills them from an OrderItem.
 */
package com.evmetro.znj.mine.order.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderItem;

/**
 * 支付成功页面中没有消费券的商品
 */
public class OrderNOVoucherLayout extends LinearLayout {

    private TextView mName;
    private TextView mCount;

    public OrderNOVoucherLayout(Context context) {
        super(context);
    }

    public OrderNOVoucherLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderNOVoucherLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields stay null until inflation completes. setData must not run earlier, or it
        // fails on the null views.
        mName = (TextView) findViewById(R.id.item_no_voucher_name);
        mCount = (TextView) findViewById(R.id.item_no_voucher_count);
    }

    public void setData(OrderItem orderItem) {
        mName.setText(orderItem.getGoodsName());
        // The quantity gets an "x" prefix, so a num of 3 shows as "x3".
        mCount.setText("x" + orderItem.getNum());
    }
}
