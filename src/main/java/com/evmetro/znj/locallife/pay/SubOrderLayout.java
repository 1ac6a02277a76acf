/*
 * Shows one shop's part of an order. setData fills the shop name, adds one product row per order
 * item, sets the shipping-fee line and the fee summary, and decides whether the delivery-related
 * rows appear. The view's own children come from XML, and onFinishInflate must bind the fields
 * before setData is called. Afterwards the note and the totals are read back through the getters,
 * which delegate to the fee summary view.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.order.list.SingleOrderFeeLayout;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

public class SubOrderLayout extends LinearLayout {
    @BindView(R.id.order_store_name)
    TextImageView mStoreName;
    @BindView(R.id.flex_box_layout)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.confirm_order_courier_fees)
    TextView mShippingFeeTextView;
    @BindView(R.id.order_fee)
    SingleOrderFeeLayout mSingleOrderFeeLayout;
    @BindView(R.id.confirm_order_courier_container)
    RelativeLayout mShippingFeeContainer;
    @BindView(R.id.confirm_order_note)
    EditText mNote;
    @BindView(R.id.confirm_order_note_container)
    RelativeLayout mNoteContainer;

    /**
     * Line drawable placed between product rows. It is built once per instance and reused by every
     * setData call.
     */
    private Drawable divider = Util.makeLine(R.color.white, R.dimen.dp_5);

    public SubOrderLayout(Context context) {
        this(context, null);
    }

    public SubOrderLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubOrderLayout(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds with this view as both target and source, so the bound IDs must be among its
        // inflated children.
        ButterKnife.bind(this, this);
    }

    public void setData(OrderInfo orderInfo) {
        int totalNum = 0;
        double totalAmount = 0;
        boolean needDeliver = false;
        // Clearing first keeps repeated setData calls from stacking product rows.
        mFlexboxLayout.removeAllViews();
        mFlexboxLayout.setDividerDrawableHorizontal(divider);
        mStoreName.setText(orderInfo.getShopName());
        mStoreName.setRightDrawable(null);

        // Sums price × quantity at scale 4 and counts the units. For example, items of 12.5 × 2
        // and 3 × 1 give totalAmount 28.0 and totalNum 3.
        for (OrderItem orderItem : orderInfo.getOrderItemList()) {
            // 单商品总额
            totalAmount = Tool.add(totalAmount, Tool.multiply(orderItem.getProductPrice(), orderItem.getNum(), 4), 4);
            totalNum += orderItem.getNum();
            View view = inflateProductView(getContext(), orderItem);
            // Each product row is full width with a fixed height of dp_100.
            mFlexboxLayout.addView(view, new FlexboxLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    Util.getDimensionPixelSize(R.dimen.dp_100)));
            // 1表示需要物流
            if (!needDeliver && (orderItem.getGoodsType() & 1) == 1) {
                // Once any item has bit 0 of its goods type set, the whole sub-order needs
                // delivery. The !needDeliver guard skips the test for the remaining items.
                needDeliver = true;
            }
        }

        double shippingAmount = orderInfo.getTotalShippingFee();
        String courierHint = null;
        // A zero fee shows the free-delivery text and a positive fee is formatted into the fee
        // string. A negative fee leaves courierHint null, which clears the text.
        if (shippingAmount == 0) {
            courierHint = Util.getString(R.string.confirm_order_free_delivery);
        } else if (shippingAmount > 0) {
            courierHint = Util.getString(R.string.confirm_order_shipping_fee, Tool
                    .getString(shippingAmount));
        }
        mShippingFeeTextView.setText(courierHint);
        // Count and amount are the item sums from the loop. Only the shipping fee is taken
        // directly from orderInfo.
        mSingleOrderFeeLayout.setData(totalNum, totalAmount, shippingAmount);
        mSingleOrderFeeLayout.showShippingFee(needDeliver);
        // Without any deliverable item, both the shipping row and the note row are hidden.
        mShippingFeeContainer.setVisibility(needDeliver ? VISIBLE : GONE);
        mNoteContainer.setVisibility(needDeliver ? VISIBLE : GONE);
    }

    private View inflateProductView(Context context, OrderItem orderItem) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's XML layout params are dropped and addView
        // supplies them. The layout's root must be an OrderProductLayout, or the cast throws.
        OrderProductLayout layout = (OrderProductLayout) inflater.inflate(R.layout.layout_order_product, null);
        layout.setData(orderItem);
        return layout;
    }

    public String getNoteStr() {
        // Trimmed, so a note of only spaces comes back empty.
        return mNote.getText().toString().trim();
    }

    /**
     * Returns the value held by the fee summary as last set through setData.
     */
    public double getSingleOrderAmount() {
        return mSingleOrderFeeLayout.getSingleOrderAmount();
    }

    public double getSingleLogisticsAmount() {
        return mSingleOrderFeeLayout.getLogisticsAmount();
    }

}
