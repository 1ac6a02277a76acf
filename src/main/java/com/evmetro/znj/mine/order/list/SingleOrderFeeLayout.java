/*
 * A right-aligned fee row that shows an order's item count and total in a single TextView. It
 * keeps the count, the goods amount and the shipping fee, and each setter recomputes the total and
 * rewrites the text. Shipping is counted only when it is enabled and positive.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * 单个订单的费用小计：商品件数、商品金额，需要物流时加上运费
 */
public class SingleOrderFeeLayout extends LinearLayout {

    private final TextView mFeeView;
    private int totalNum;
    private double totalAmount;
    private double shippingAmount;
    /**
     * Shipping is included from the start, until showShippingFee(false) is called.
     */
    private boolean showShippingFee = true;

    public SingleOrderFeeLayout(Context context) {
        this(context, null);
    }

    public SingleOrderFeeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mFeeView = new TextView(context);
        int padding = Util.getDimensionPixelSize(R.dimen.dp_10);
        mFeeView.setPadding(padding, padding, padding, padding);
        addView(mFeeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The text updates at once, so this must be called again whenever the order's figures change.
     */
    public void setData(int totalNum, double totalAmount, double shippingAmount) {
        this.totalNum = totalNum;
        this.totalAmount = totalAmount;
        this.shippingAmount = shippingAmount;
        display();
    }

    /**
     * Toggling this changes both the shown total and what getSingleOrderAmount returns.
     */
    public void showShippingFee(boolean show) {
        showShippingFee = show;
        display();
    }

    /**
     * 订单金额：商品金额加运费
     */
    public double getSingleOrderAmount() {
        // Adds the result of getLogisticsAmount through Tool.add, with 2 as the last argument. For
        // example, goods 12.5 with shown shipping 8 gives 20.5, and 12.5 when shipping is hidden.
        return Tool.add(totalAmount, getLogisticsAmount(), 2);
    }

    public double getLogisticsAmount() {
        // A zero or negative fee, or a hidden one, counts as 0. For example, a fee of -3 yields 0.
        return showShippingFee && shippingAmount > 0 ? shippingAmount : 0;
    }

    private void display() {
        // Only the count and the combined total appear; the shipping fee is not shown on its own.
        mFeeView.setText(Util.getString(R.string.single_order_fee, totalNum, Tool.getString(getSingleOrderAmount())));
    }
}
