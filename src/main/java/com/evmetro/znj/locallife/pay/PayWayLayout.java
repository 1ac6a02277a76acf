/*
 * Shows the account balance and the chosen pay way as two text views bound from the inflated
 * layout. Binding happens in onFinishInflate, so the setters work only after inflation; before it
 * the fields are still null.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Tool;

/**
 * 支付方式：账户余额和当前选择的支付方式
 */
public class PayWayLayout extends LinearLayout {
    @BindView(R.id.pay_balance)
    PlaceHolderTextView mBalanceTextView;
    @BindView(R.id.pay_type)
    TextView mPayWayTextView;

    public PayWayLayout(Context context) {
        super(context);
    }

    public PayWayLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PayWayLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setBalance(double balance) {
        // The balance is formatted by Tool.getString and set through the placeholder view's
        // setTxt.
        mBalanceTextView.setTxt(Tool.getString(balance));
    }

    public void setPayWay(CharSequence payWay) {
        mPayWayTextView.setText(payWay);
    }
}
