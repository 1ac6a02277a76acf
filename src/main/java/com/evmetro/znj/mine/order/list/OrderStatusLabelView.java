/*
 * Sets the label's text and color for either a return-goods status or a main order status. Both
 * overloads pick a string resource with a switch on the status code. Any code not listed falls
 * back to a default string.
 */
package com.evmetro.znj.mine.order.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

/**
 * 订单状态的label
 */
@SuppressLint("AppCompatCustomView")
public class OrderStatusLabelView extends TextView {

    public OrderStatusLabelView(Context context) {
        super(context);
    }

    public OrderStatusLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderStatusLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatus(int returnGoodsStatus) {
        // Return statuses always use red. -1 shows canceled, 0 shows in review, and 2 or 5 show
        // complete. Every other code, for example 1 or 3, shows the in-progress string.
        setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        switch (returnGoodsStatus) {
            case -1://退货退款已取消
                setText(R.string.canceled);
                break;
            case 0://退货退款处理中
                setText(R.string.returngoods_inreview);
                break;
            case 2://退货退款完成
            case 5:
                setText(R.string.returngoods_complete);
                break;
            default:
                setText(R.string.returngoods_going);
                break;
        }
    }

    /**
     * 设置 订单状态
     *
     * @param status       主订单状态
     * @param subOrderCode 子订单 订单状态
     */
    public void setStatus(int status, int subOrderCode) {
        // These defaults apply to any status not listed, so status 30 shows trade complete in red.
        // Only status 12 changes the color, to green.
        int orderState = R.string.user_order_trade_complete;
        int orderColor = R.color.font_color_e52f17_red;
        switch (status) {
            case 10://待发货
                orderState = R.string.user_order_wait_delivery;
                break;
            case 11://待收货
                orderState = R.string.mine_prepared_receive_goods;
                break;
            case 12://待消费
                orderState = R.string.user_order_wait_consumption;
                orderColor = R.color.font_color_99cc33_green;
                break;
            case 19://已过期
                orderState = R.string.vouchers_deprecated;
                break;
            case 1://订单已取消
            case 20:
            case 21:
            case 22:
                orderState = R.string.user_order_canceled;
                break;
            default:
                break;
        }
        // Text and color are applied after the switch, so each case only overrides the two locals.
        setText(orderState);
        setTextColor(Util.resolveColor(orderColor));
    }

}
