/*
 * Maps numeric payment-channel ids to their icon drawables, and getInstance looks a channel up by
 * id.
 */
package com.evmetro.znj.util;

import com.evmetro.znj.R;

public enum Payments {

    UNION(3, R.drawable.ic_pay_union),
    WEIXIN(11, R.drawable.ic_pay_weixin),
    ALIPAY(8, R.drawable.ic_pay_zhifubao),
    CCB(7, R.drawable.ic_pay_ccb),
    PA(9, R.drawable.ic_pay_pa),
    ORANGE_E(13, R.drawable.ic_orange_e_pay );

    private int drawableId;
    private int paymentId;

    /**
     * The arguments arrive id first and drawable second, matching the constant declarations above.
     */
    Payments(int paymentId, int drawableId) {
        this.drawableId = drawableId;
        this.paymentId = paymentId;
    }

    /**
     * Linear scan returning the constant whose paymentId matches, or null for an unknown id. For
     * example, 7 yields CCB and 5 yields null, so callers must check for null.
     */
    public static Payments getInstance(int paymentId) {
        Payments[] values = values();
        for (int i = 0; i < values.length; i++) {
            Payments payment = values[i];
            if (payment.paymentId == paymentId) {
                return payment;
            }
        }
        return null;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
