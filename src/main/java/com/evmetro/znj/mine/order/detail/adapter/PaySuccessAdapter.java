/*
 * Shows the header of the payment-success screen for an order, built from the ResponseOrderInfo
 * that getHeader() of BaseOrderDetailAdapter returns. Binding sets the status text and picks the
 * recipient and phone from the first sub-order that has both. It then builds the paid-amount line
 * from three styled BabushkaText pieces. The bound header is kept in a field, and the inner
 * HeaderViewHolder's click handlers read it later to choose a destination: a single sub-order's
 * physical detail, the shared order detail when an item has goods type 2, or the order list. The
 * order-list path casts the constructor's context to Activity.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class PaySuccessAdapter extends BaseOrderDetailAdapter<ResponseOrderInfo> {
    private Context mContext;
    private ResponseOrderInfo orderInfo;
    private List<OrderInfo> itemList;
    private boolean isContainPhysical;
    public PaySuccessAdapter(Context context, boolean isContainPhysical) {
        this.mContext = context;
        this.isContainPhysical = isContainPhysical;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int headerType) {
        View headerLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_header_pay_success, viewGroup, false);
        return new PaySuccessAdapter.HeaderViewHolder(headerLayout);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stored in a field because the holder's queryOrderDetail reads it later; until the first
        // bind it is null, so clicks return without navigating.
        orderInfo = getHeader();
        itemList = orderInfo.getOrderInfoList();

        if (holder instanceof PaySuccessAdapter.HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            headerViewHolder.mPayStatus.setText(Util.getString(R.string.order_detail_pay_success));

            String buyRecipient = "";
            String buyPhone = "";
            // With no sub-orders the method returns right after the status text, so recipient,
            // phone and amount keep whatever they held before.
            if (ListUtils.isEmpty(itemList)) {
                return;
            }
            // The loop variable hides the orderInfo field. The loop takes the first sub-order
            // whose consignee and phone are both non-empty, e.g. [{A, empty}, {B, p}] gives B and
            // p; if none qualifies, both stay empty strings.
            for (OrderInfo orderInfo : itemList) {
                if (StringUtils.isEmpty(orderInfo.getConsignee()) || StringUtils.isEmpty(orderInfo.getPhone())) {
                    continue;
                }
                buyRecipient = orderInfo.getConsignee();
                buyPhone = orderInfo.getPhone();
                break;
            }

            headerViewHolder.mPhone.setText(buyPhone);
            headerViewHolder.mRecipient.setText(buyRecipient);

            // The amount view is reset before the three pieces are added, and display() runs only
            // after all of them are in place; the pieces appear as label, currency sign, then
            // amount.
            headerViewHolder.mBuyerPayAmount.reset();
            BabushkaText.Piece piece1 = new BabushkaText.Piece.Builder(Util.getString(R.string.order_detail_real_fee))
                    .textColor(Util.resolveColor(R.color.font_color_333333_gray))
                    .textSize(Util.getDimensionPixelSize(R.dimen.font_size_normal))
                    .build();
            BabushkaText.Piece piece2 = new BabushkaText.Piece.Builder(Util.getString(R.string.rmb))
                    .textColor(Util.resolveColor(R.color.font_color_e52f17_red))
                    .textSize(Util.getDimensionPixelSize(R.dimen.font_size_small))
                    .build();
            // Outside the loop, orderInfo is the field again, so this is the whole header's total
            // pay amount, not a sub-order's.
            String strRealFee = Tool.getString(orderInfo.getAmountAllPay());
            BabushkaText.Piece piece3 = new BabushkaText.Piece.Builder(strRealFee)
                    .textColor(Util.resolveColor(R.color.font_color_e52f17_red))
                    .textSize(Util.getDimensionPixelSize(R.dimen.font_size_20))
                    .build();

            headerViewHolder.mBuyerPayAmount.addPiece(piece1);
            headerViewHolder.mBuyerPayAmount.addPiece(piece2);
            headerViewHolder.mBuyerPayAmount.addPiece(piece3);
            headerViewHolder.mBuyerPayAmount.display();
        }
    }

    /**
     * A non-static inner class, so its handlers read the adapter's current orderInfo and mContext.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pay_status_bg_img)
        ImageView payStatusImg;
        @BindView(R.id.pay_status)
        TextView mPayStatus;
        @BindView(R.id.pay_success_buyer_pay_amount)
        BabushkaText mBuyerPayAmount;
        @BindView(R.id.pay_success_recipient)
        TextView mRecipient;
        @BindView(R.id.pay_success_phone)
        TextView mPhone;

        @OnClick(R.id.query_order)
        void queryOrderDetail() {
            if (orderInfo == null || ListUtils.isEmpty(orderInfo.getOrderInfoList())) {
                return;
            }
            // Exactly one sub-order opens that sub-order's physical order detail, passing its id
            // under intent_key_order_id.
            if(1 == orderInfo.getOrderInfoList().size()){
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_order_id",orderInfo.getOrderInfoList().get(0).getOrderId());
                NavigationUtil.toPhysicalOrderDetail(mContext, bundle);
            }else{
                // With several sub-orders, the first item of goods type 2 found in list order
                // decides the destination; if there is none, the order list opens instead.
                for(OrderInfo os : orderInfo.getOrderInfoList()){
                    if(ListUtils.isEmpty(os.getOrderItemList())){
                        return;
                    }
                    for(OrderItem oi : os.getOrderItemList()){
                        // goods type 2: physical goods
                        if(2 == oi.getGoodsType()){
                            // The whole header is put in the application-wide orderInfo field
                            // before navigating, so the detail screen can read it from there.
                            ZNJApplication.getInstance().orderInfo = orderInfo;
                            NavigationUtil.toOrderDetail(mContext);
                            return;
                        }
                    }
                }
                // The cast requires the adapter's context to be an Activity; any other context
                // throws ClassCastException here.
                NavigationUtil.toOrderList((Activity) mContext,1);
            }


        }

        @OnClick(R.id.go_on)
        void goOn() {
            NavigationUtil.toMain(mContext);
        }

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the next line, which uses payStatusImg.
            ButterKnife.bind(this, itemView);
            // The status background is set once per holder when it is created, not on each bind.
            ViewUtils.setBackgroundDrawable(payStatusImg, DrawableUtils.getDrawable(mContext, R.drawable.bg_pay_status));
        }
    }
}
