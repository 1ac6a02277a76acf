/*
 * Bottom bar showing the amount to pay and a submit button. The constructor inflates the content
 * into this view. Button clicks are forwarded to a listener supplied from outside.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

/**
 * @file SubmitLayout
 * @desc 立即支付布局
 */
public class SubmitLayout extends RelativeLayout {
    @BindView(R.id.pay_real_amount)
    MoneyTextView mRealAmount;
    @BindView(R.id.pay_submit)
    Button mSubmit;
    /**
     * Null until setOnSubmitListener is called, and a click before then does nothing.
     */
    private OnClickListener onSubmitListener;

    public SubmitLayout(Context context) {
        this(context, null);
    }

    public SubmitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubmitLayout(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Adds layout_bottom_pay's views as children of this layout. The @BindView fields stay
        // null until onFinishInflate binds them, which happens when this view is itself inflated
        // from XML.
        inflate(context, R.layout.layout_bottom_pay, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @OnClick(R.id.pay_submit)
    public void onSubmit() {
        if (onSubmitListener != null) {
            // Passes the submit button as the clicked view, not this layout.
            onSubmitListener.onClick(mSubmit);
        }
    }

    public void setAmount(double amount) {
        mRealAmount.setAmount(amount);
    }

    public double getAmount() {
        // Reads back the value held by the money view, as last set through setAmount.
        return mRealAmount.getAmount();
    }

    public Button getSubmitButton() {
        return mSubmit;
    }

    public void setOnSubmitListener(OnClickListener
                                            onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }
}
