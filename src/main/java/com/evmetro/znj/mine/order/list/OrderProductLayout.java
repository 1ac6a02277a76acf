/*
 * Fills one product row of an order card from order, return or cancel data. The bound view fields
 * are set only in onFinishInflate, which runs when this view is inflated from XML. The two public
 * setData overloads fill the row from an OrderItem. setReturnGoodsData and setCancelData show the
 * return label and go through the private setData, which sets only image, name, price and apply
 * time and leaves every other view as it was.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StrikeThruTextView;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.aftersales.ReturnGoodsInfo;
import com.evmetro.znj.util.Tool;

public class OrderProductLayout extends RelativeLayout {

    @BindView(R.id.order_product_image)
    SimpleDraweeView mThumbnail;
    @BindView(R.id.order_product_name)
    TextView mProductName;
    @BindView(R.id.order_product_standard)
    PlaceHolderTextView mStandard;
    @BindView(R.id.order_product_create_time)
    PlaceHolderTextView mApplyTime;
    @BindView(R.id.order_product_return_goods_label)
    TextView mReturnGoodsLabel;
    @BindView(R.id.order_product_market_price)
    MoneyTextView mPrice;
    @BindView(R.id.order_product_original_price)
    StrikeThruTextView mOriginalPrice;
    @BindView(R.id.order_product_count)
    PlaceHolderTextView mCount;

    public OrderProductLayout(Context context) {
        super(context);
    }

    public OrderProductLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderProductLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setData(OrderItem orderItem) {
        mThumbnail.setImageURI(orderItem.getThumbnail());
        mProductName.setText(orderItem.getGoodsName());
        mPrice.setAmount(orderItem.getProductPrice());
        mOriginalPrice.setDefaultSymbolTexet(Tool.getDouble(orderItem.getOriginalPrice(), 2));
        mCount.setTxt(orderItem.getNum());
        mStandard.setText(orderItem.getSpecifications());
    }

    /**
     * This variant shows the order's total amount instead of the item price and hides the
     * struck-through original price. It leaves the specification text unchanged.
     */
    public void setData(OrderItem orderItem, OrderInfo orderInfo) {
        mThumbnail.setImageURI(orderItem.getThumbnail());
        mProductName.setText(orderItem.getGoodsName());
        mPrice.setAmount(orderInfo.getTotalAmount());
        mOriginalPrice.setVisibility(GONE);
        mCount.setTxt(orderItem.getNum());
    }

    /**
     * The specification line is made visible first, then hidden again for status 3, 9, 11, 12 or
     * 15. For example, status 10 keeps it and status 11 hides it.
     */
    public void showOrHideStandard(int orderStatus) {
        mStandard.setVisibility(VISIBLE);
        if (orderStatus == 11 ||
                orderStatus == 9 ||
                orderStatus == 12 ||
                orderStatus == 15 ||
                orderStatus == 3) {
            mStandard.setVisibility(GONE);
        }
    }

    public void setReturnGoodsData(ReturnGoodsInfo returnGoodsInfo) {
        mReturnGoodsLabel.setVisibility(VISIBLE);
        setData(returnGoodsInfo.getThumbnail(), returnGoodsInfo.getGoodsName(), returnGoodsInfo.getRefundAmount(), returnGoodsInfo.getApplyTimeStr());
    }

    public void setCancelData(OrderItem orderItem, OrderInfo orderInfo) {
        mReturnGoodsLabel.setVisibility(VISIBLE);
        int classify = orderItem.getGoodsType() & 1;
        // An empty canRefundAmount counts as 0; any other value is parsed with Double.valueOf,
        // which throws NumberFormatException on non-numeric text. That amount and the shipping fee
        // are combined by Tool.add with a scale argument of 2.
        String canRefundAmount = orderItem.getCanRefundAmount();
        double shippingFee = orderItem.getShippingFee();
        // 可退金额加上邮费
        double amount = Tool.add(StringUtils.isEmpty(canRefundAmount) ? 0 : Double.valueOf(canRefundAmount), shippingFee, 2);
        // A cancel row has no apply time, so the view is hidden and its text is cleared with an
        // empty string.
        mApplyTime.setVisibility(GONE);
        setData(orderItem.getThumbnail(), orderItem.getGoodsName(), amount, "");
    }

    private void setData(String thumbnail, String name, double price, String applyTime) {
        mThumbnail.setImageURI(thumbnail);
        mProductName.setText(name);
        mPrice.setAmount(price);
        mApplyTime.setTxt(applyTime);
    }
}
