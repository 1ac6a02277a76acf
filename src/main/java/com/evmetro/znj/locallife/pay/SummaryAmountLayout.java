/*
 * Shows the order total, coupon and red-envelope deductions, and a shipping-fee label, and
 * computes what remains to pay. Callers push the totals and the deductions in through setters.
 * getAmount then applies the deductions to the non-shipping part only. getEnableDeductAmount
 * instead reads the order list from the hosting PayActivity. isShow must be called before the
 * amount setters for it to affect the rows' visibility.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.Tool;

import java.util.ArrayList;

/**
 * @file SummaryAmountLayout
 * @desc 结算数量显示
 */

public class SummaryAmountLayout extends LinearLayout {
    @BindView(R.id.tv_order_total_cost)
    MoneyTextView mOrderTotalAmount;
    @BindView(R.id.tv_order_coupon)
    PlaceHolderTextView mUseCouponsAmount;
    @BindView(R.id.tv_free_included)
    TextView mShippingFeeTextView;
    @BindView(R.id.tv_order_red)
    PlaceHolderTextView mUseRedEnvelopesAmount;
    @BindView(R.id.promo_coupons_container)
    RelativeLayout mCouponsContainer;
    @BindView(R.id.promo_red_envelope_container)
    RelativeLayout mRedEnvelopeContainer;

    /**
     * Total including shipping. It is set together with the displayed value.
     */
    private double totalAmount;
    /**
     * Shipping part of totalAmount. It is kept out of every deduction in getAmount.
     */
    private double totalLogisticsAmount;
    /**
     * Deduction actually applied in the calculations. It is separate from the figure shown through
     * setCouponsAmount.
     */
    private double realUseCouponsAmount;
    private double realUseRedEnvelopeAmount;
    private boolean show_flag = false; // 是否要显示0 的红包/优惠券

    public SummaryAmountLayout(Context context) {
        super(context);
    }

    public SummaryAmountLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SummaryAmountLayout(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Both deduction rows start hidden until an amount setter decides otherwise.
        mRedEnvelopeContainer.setVisibility(GONE);
        mCouponsContainer.setVisibility(GONE);
    }

    public void setTotalAmount(double amount) {
        totalAmount = amount;
        mOrderTotalAmount.setAmount(amount);
    }

    public void setTotalLogisticsAmount(double amount) {
        totalLogisticsAmount = amount;
    }

    /**
     * 设置是否显示金额为0的红包/优惠券
     */
    public void isShow(boolean flag){
        // Only affects setter calls made after it. Rows already shown or hidden keep their state.
        show_flag = flag;
    }

    public void setCouponsAmount(double amount) {
        mUseCouponsAmount.setTxt(Tool.getString(amount));
        // With the flag set, the row shows even for 0. Otherwise it shows only for a positive
        // amount.
        if(show_flag){
            mCouponsContainer.setVisibility(VISIBLE);
        }else {
            mCouponsContainer.setVisibility(amount > 0 ? VISIBLE : GONE);
        }
    }

    public void setRealUseCouponsAmount(double amount) {
        realUseCouponsAmount = amount;
    }

    public void setRedEnvelopeAmount(double amount) {
        mUseRedEnvelopesAmount.setTxt(Tool.getString(amount));
        if(show_flag){
            mRedEnvelopeContainer.setVisibility(VISIBLE);
        }else {
            mRedEnvelopeContainer.setVisibility(amount > 0 ? VISIBLE : GONE);
        }
    }

    public void setRealUseRedEnvelopeAmount(double amount) {
        realUseRedEnvelopeAmount = amount;
    }

    public void showShippingFee(boolean isShowDelivery) {
        mShippingFeeTextView.setVisibility(isShowDelivery ? VISIBLE : GONE);
    }

    /**
     * Floors at 0 after each deduction, then adds shipping back. For total 100, shipping 10,
     * coupon 20 and red envelope 5: 90 − 20 = 70, 70 − 5 = 65, 65 + 10 = 75. With a coupon of 95,
     * 90 − 95 floors to 0 and the result is 10, so shipping is never reduced.
     */
    public double getAmount() {
        return Tool.add(Math.max(0, Tool.subtract(Math.max(0,
                Tool.subtract(Tool.subtract(totalAmount, totalLogisticsAmount, 2), realUseCouponsAmount, 2))
                , realUseRedEnvelopeAmount, 2)), totalLogisticsAmount, 2);
    }

    /**
     * 获取可使用优惠券的金额
     */
    public double getEnableDeductAmount() {
        PayActivity payActivity = null;
        // Outside a PayActivity context, the eligible amount is 0 and the method returns 0.
        if (getContext() instanceof PayActivity)
            payActivity = (PayActivity) getContext();
        double enabaleOrderAmount = payActivity != null ? caclEnableDeductOrderAmount(payActivity.getOrderInfoList()) : 0;
        // For eligible items worth 80 with coupon 20 and red envelope 10, the result is 80 − 20 −
        // 10 = 50. Both steps floor at 0.
        return Math.max(0, Tool.subtract(Math.max(0,
                Tool.subtract(enabaleOrderAmount, realUseCouponsAmount, 2)), realUseRedEnvelopeAmount, 2));
    }

    /**
     * 计算可使用优惠券的金额
     */
    private double caclEnableDeductOrderAmount(ArrayList<OrderInfo> orderInfoList) {
        double enableAmount = 0;
        for (OrderInfo order : orderInfoList) {
            for (OrderItem item : order.getOrderItemList()) {
                // Skips items without bit 0 set in their coupon flag. The remaining items add
                // price × quantity at scale 2.
                if ((item.getCanUseCoupon() & 1) != 1) {
                    continue;
                }
                enableAmount = Tool.add(enableAmount, Tool.multiply(item.getProductPrice(), item.getNum(), 2), 2);
            }
        }
        return enableAmount;
    }

}
