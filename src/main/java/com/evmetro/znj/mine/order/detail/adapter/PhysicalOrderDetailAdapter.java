/*
 * Builds the header block of a physical-goods order detail screen: recipient, buyer note, shop,
 * status banner, product rows with optional return buttons, amount summary, refund-record entry,
 * and order number, time and payment method. Binding the header saves the order in detailInfo;
 * click listeners created during binding read detailInfo and pos when tapped, so they act on
 * whichever order was bound last. The order status code decides the banner, whether each product
 * gets an "apply return" button, and whether refund records are read from the order or from its
 * items.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.pay.SummaryAmountLayout;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.order.list.OrderStatusLabelView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class PhysicalOrderDetailAdapter extends BaseOrderDetailAdapter<OrderDetailInfo> {

    /**
     * Used for inflation and navigation. Some click handlers cast it to Activity, so opening
     * return screens needs an Activity context or throws ClassCastException.
     */
    private Context mContext;
    /**
     * Order for the last bound header; assigned at the start of each header bind.
     */
    private OrderDetailInfo detailInfo;
    /**
     * Total refund records for the current order, recomputed on every header bind.
     */
    private int size = 0;
    /**
     * Index of the last order item that has refund records, or -1 when none do or when records are
     * kept on the order.
     */
    private int pos = -1;

    public PhysicalOrderDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent discards the root's XML layout params; RecyclerView supplies
        // default ones when the view is attached.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_physical_order_detail_header, null);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stored first so goToShopHome and the listeners built below refer to this order.
        detailInfo = getHeader();
        super.onBindHeaderViewHolder(holder, position);
        // Holders of other types get only the base class binding.
        if (!(holder instanceof HeaderViewHolder)) {
            return;
        }
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        boolean showBtn = false;
        // refund records are kept on the order itself instead of on each item
        boolean refundOnOrder = false;
        // with several refund records, show the first record's status instead of a summary hint
        boolean showRefundStatus = false;

        // 收货人信息
        headerHolder.nickName.setText(detailInfo.getConsignee() + "   " + detailInfo.getConsigneePhone());
        headerHolder.address.setText("收货地址:" + detailInfo.getRegionName() + detailInfo.getConsigneeAddress());

        // 备注
        String remark = detailInfo.getRemar();
        headerHolder.noteContainer.setVisibility(StringUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        headerHolder.remark.setText(remark);
        // Hidden on each bind because holders are reused; it is shown again only when the
        // displayed refund status is a rejection.
        headerHolder.refuseReason.setVisibility(View.GONE);

        // 店铺
        headerHolder.storeName.setText(detailInfo.getShopName());
        headerHolder.orderStatusLabelView.setStatus(detailInfo.getStatus(), 1);

        // 状态
        String statusText = "";
        int statusIcon = R.drawable.bg_pay_status;
        if (detailInfo != null) {
            // Codes 0, 30, 31 and 32 show "trade complete" and product return buttons. Codes 10
            // and 11 show "paid" with refunds kept on the order; 10 also shows the first record's
            // status. Codes 20 and 21 show "closed" with a different background and refunds on the
            // order. Any other code leaves the text empty, keeps the default background, hides
            // buttons and counts refunds per item.
            switch (detailInfo.getStatus()) {
                case 0:
                case 30:
                case 31:
                case 32:
                    showBtn = true;
                    statusText = Util.getString(R.string.trade_complete);
                    break;
                case 10:
                    refundOnOrder = true;
                    showRefundStatus = true;
                    statusText = Util.getString(R.string.payed);
                    break;
                case 11:
                    refundOnOrder = true;
                    statusText = Util.getString(R.string.payed);
                    break;
                case 20:
                case 21:
                    refundOnOrder = true;
                    showRefundStatus = true;
                    statusText = Util.getString(R.string.trade_closed);
                    statusIcon = R.drawable.bg_trade_close;
                    break;
            }
        }
        ViewUtils.setBackgroundDrawable(headerHolder.statusImg, Util.getDrawable(statusIcon));
        // The exclamation mark is added only to non-empty text, so an unmapped status shows a
        // blank banner.
        headerHolder.statusText.setText("" + (!TextUtils.isEmpty(statusText) ? statusText + "!" : ""));

        // 商品列表
        List<OrderItem> list = detailInfo.getOrderItemList();
        if (!ListUtils.isEmpty(list)) {
            // Cleared before re-adding so a reused holder does not pile up product rows from
            // earlier binds.
            headerHolder.mFlexBoxLayout.removeAllViews();
            for (OrderItem orderItem : list) {
                // Items that are null produce no view and are skipped.
                View productView = populateProduct(mContext, orderItem, showBtn);
                if (productView != null) {
                    headerHolder.mFlexBoxLayout.addView(productView, new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        // A transparent dp_10 divider only adds spacing between product blocks.
        headerHolder.mFlexBoxLayout.setDividerDrawableHorizontal(Util.makeLine(R.color.transparent, R.dimen.dp_10));
        headerHolder.pay.setAmount(detailInfo.getAmountPay());
        headerHolder.fee.setTxt(Tool.getString(detailInfo.getShippingFee()));
        //金额汇总
        headerHolder.amountLayout.isShow(true);
        headerHolder.amountLayout.setCouponsAmount(detailInfo.getCouponAmount()); //设置优惠券金额
        headerHolder.amountLayout.setRedEnvelopeAmount(detailInfo.getRedAmount()); //设置红包金额
        headerHolder.amountLayout.setTotalAmount(detailInfo.getAmount()); //设置原价
        headerHolder.amountLayout.setTotalLogisticsAmount(detailInfo.getShippingFee());//运费
        headerHolder.amountLayout.showShippingFee(true);
        //退货记录列表
        size = 0;
        pos = -1;
        // On-order mode counts the order's own list. Otherwise each item's list is summed and pos
        // ends at the last item that has records. Example: items with 0, 2, 0 records give size 2,
        // pos 1; items with 1, 0, 1 give size 2, pos 2.
        if (refundOnOrder)
            size = detailInfo.getGdmmOrderRefundList().size();
        else {
            for (int i = 0; i < detailInfo.getOrderItemList().size(); i++) {
                OrderItem orderItem = detailInfo.getOrderItemList().get(i);
                size += orderItem.getGdmmOrderRefundList().size();
                if (!ListUtils.isEmpty(orderItem.getGdmmOrderRefundList()))
                    pos = i;
            }
        }
        headerHolder.returnGoodsContainer.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        // The arrow appears only for per-item records, because only then does the container get a
        // click handler.
        headerHolder.rightArrow.setVisibility(size > 0 && !refundOnOrder ? View.VISIBLE : View.GONE);
        // With several records, showRefundStatus, which is set only together with refundOnOrder,
        // shows the first order-level record's status; otherwise a "several records, tap to view"
        // hint is shown.
        if (size > 1) {
            if (showRefundStatus) {
                List<OrderItem> tempList = detailInfo.getGdmmOrderRefundList();
                if (setRefundStr(headerHolder.peroidTv, tempList.get(0).getStatus())) {
                    headerHolder.refuseReason.setVisibility(View.VISIBLE);
                    headerHolder.refuseReason.setText("拒绝原因： " + tempList.get(0).getRefunseReason());
                }
            } else
                headerHolder.peroidTv.setText("多条退货记录,点击查看");
            // Only per-item records lead to the after-sale list; on-order records get no tap
            // action.
            if (!refundOnOrder)
                headerHolder.returnGoodsContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.toAfterSale(mContext);
                    }
                });
        } else if (size == 1) {
            // -2 matches no case in setRefundStr, so it displays the unknown-status label if
            // neither branch supplies a status.
            int status = -2;
            String refuseReason = "";
            if (refundOnOrder) {
                status = detailInfo.getGdmmOrderRefundList().get(0).getStatus();
                refuseReason = detailInfo.getGdmmOrderRefundList().get(0).getRefunseReason();
            } else if (pos != -1) {
                status = detailInfo.getOrderItemList().get(pos).getGdmmOrderRefundList().get(0).getStatus();
                refuseReason = detailInfo.getOrderItemList().get(pos).getGdmmOrderRefundList().get(0).getRefunseReason();
            }
            if (setRefundStr(headerHolder.peroidTv, status)) {
                headerHolder.refuseReason.setVisibility(View.VISIBLE);
                headerHolder.refuseReason.setText("拒绝原因： " + refuseReason);
            }
            if (!refundOnOrder)
                headerHolder.returnGoodsContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The refund id is read from detailInfo and pos at tap time and passed to
                        // the return-goods detail screen under the order-id key.
                        bundle.putInt("intent_key_order_id", detailInfo.getOrderItemList().get(pos).getGdmmOrderRefundList().get(0).getOrderRefundId());
                        NavigationUtil.toReturnGoodsDetail((Activity) mContext, bundle);
                    }
                });
        }
        // 订单编号及相关信息
        headerHolder.orderNo.setText(detailInfo.getOrderSn());
        // The creation time is turned into a string before formatting, so TimeUtils receives it in
        // text form.
        headerHolder.payTime.setText(TimeUtils.formatTime("" + detailInfo.getCreateTime(), "yyyy.MM.dd HH:mm"));
        headerHolder.payStyle.setText(detailInfo.getPayMethodName());
    }

    /**
     * Writes the label for a refund status into tv and returns true only for status 2, a rejected
     * return, which tells the caller to show the refusal reason. Statuses it does not list,
     * including -2, show the unknown-status label.
     */
    private boolean setRefundStr(TextView tv, int refundStatus) {
        String refundStr = "未知状态";
        boolean isCancle = false;
        switch (refundStatus) {
            case -1:
                refundStr = "退货申请已撤销";
                break;
            case 0:
                refundStr = "申请中";
                break;
            case 1:
                refundStr = "掌柜同意退货";
                break;
            case 2:
                isCancle = true;
                refundStr = "退货申请被拒绝";
                break;
            case 3:
                refundStr = "退货商品运输中";
                break;
            case 4:
                refundStr = "融伙伴确认收货";
                break;
            case 5:
                refundStr = "退货成功";
                break;
        }
        tv.setText(refundStr);
        return isCancle;
    }

    /**
     * Non-static inner class so goToShopHome can read the adapter's detailInfo and mContext.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pay_status_bg_img)
        ImageView statusImg;
        @BindView(R.id.pay_status)
        TextView statusText;
        @BindView(R.id.recipient_nickname)
        TextView nickName;
        @BindView(R.id.recipient_address)
        TextView address;
        @BindView(R.id.recipient_arrow)
        ImageView arrow;
        @BindView(R.id.buy_note)
        LinearLayout noteContainer;
        @BindView(R.id.payed_buyer_note)
        TextView remark;
        @BindView(R.id.order_store_name)
        TextImageView storeName;
        @BindView(R.id.order_status_label)
        OrderStatusLabelView orderStatusLabelView;

        @BindView(R.id.linear_return_goods)
        LinearLayout returnGoodsContainer;
        @BindView(R.id.peroid)
        TextView peroidTv;
        @BindView(R.id.iv_right_icon)
        ImageView rightArrow;
        @BindView(R.id.tv_refuse_reason)
        TextView refuseReason;
        @BindView(R.id.order_detail_no)
        TextView orderNo;
        @BindView(R.id.order_detail_pay_time)
        TextView payTime;
        @BindView(R.id.order_detail_pay_category)
        TextView payStyle;

        @BindView(R.id.flex_box_layout)
        FlexboxLayout mFlexBoxLayout;
        @BindView(R.id.real_fee)
        MoneyTextView pay;
        @BindView(R.id.order_logistics_fee)
        PlaceHolderTextView fee;
        @BindView(R.id.order_amount_container)
        SummaryAmountLayout amountLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Fields are bound first; the recipient arrow is then hidden for every header.
            ButterKnife.bind(this, itemView);
            arrow.setVisibility(View.GONE);
        }

        /**
         * Reads the shop id from the most recently bound order when tapped.
         */
        @OnClick(R.id.rel_shop_title)
        void goToShopHome() {
            Bundle bundle = new Bundle();
            bundle.putInt("intent_key_store_id", detailInfo.getShopId());
            NavigationUtil.toShopHome(mContext, bundle);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Builds a single-button bar: the left and middle buttons and the divider are hidden, leaving
     * only "apply return" for this item.
     */
    private View makeBtnView(final Context context, final OrderItem item) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_order_status_button, null);
        RelativeLayout rel = (RelativeLayout) v.findViewById(R.id.order_status_button_container);
        ViewUtils.setBackgroundColor(rel, Util.resolveColor(R.color.bg_color_f5f5f5_white));
        final AwesomeTextView rightView = (AwesomeTextView) v.findViewById(R.id.item_order_right_button);
        AwesomeTextView leftView = (AwesomeTextView) v.findViewById(R.id.item_order_left_button);
        AwesomeTextView middleView = (AwesomeTextView) v.findViewById(R.id.item_order_middle_button);
        FrameLayout divider = (FrameLayout) v.findViewById(R.id.fm_divider);
        //只有一个按钮
        leftView.setVisibility(View.GONE);
        middleView.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        //申请退货按钮
        rightView.setText("申请退货");
        // Returnable only when the item flag is 1 and some quantity is left. Example: num 3,
        // refunding 1, refunded 2 gives 0, so the button is greyed; num 3, 1, 1 gives 1, so it is
        // enabled.
        final boolean canReturn = item.getCanBackgoods() == 1 && (item.getNum() - item.getRefundingNum() - item.getRefundedNum()) > 0;
        if (canReturn) {
            //普通状态
            rightView.setDefaultColor(R.color.color_333333_gray, R.color.color_cccccc_white);
        } else {
            //灰色状态
            rightView.setDefaultColor(R.color.color_cccccc_white, R.color.color_cccccc_white);
        }
        // The listener is attached in both states; on a greyed button a tap does nothing.
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canReturn) return;
                Bundle bundle = new Bundle();
                bundle.putParcelable("intent_key_order_item", item);
                // The item is passed as a Parcelable to the return form. context must be an
                // Activity for this cast.
                NavigationUtil.toReturnGoods((Activity) context, bundle);
            }
        });
        return v;
    }

    /**
     * Wraps an item's product view in a container and, when showBtn is set, appends its return
     * button bar. Returns null for a null item, which the caller skips.
     */
    private View populateProduct(final Context context, final OrderItem orderItem, final boolean showBtn) {
        if (orderItem == null) {
            return null;
        }
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_empty_container, null);
        OrderProductLayout productLayout = (OrderProductLayout) LayoutInflater.from(context).inflate(R.layout.layout_order_product, null);
        productLayout.setData(orderItem);
        productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The order type is read when tapped. Type 4 opens the auction detail with auction
                // type 1, type 14 opens the rising-bid auction detail with type 11, and any other
                // type opens the plain product detail.
                switch (detailInfo.getType()) {
                    case 4:
                        bundle.putInt("key_auction_type", 1);
                        bundle.putInt("key_auction_id", orderItem.getGoodsId());
                        NavigationUtil.toAuctionDetailActivity(mContext, bundle);
                        break;
                    case 14:
                        bundle.putInt("key_auction_type", 11);
                        bundle.putInt("key_auction_id", orderItem.getGoodsId());
                        NavigationUtil.toAuctionRiseDetailActivity(mContext, bundle);
                        break;
                    default:
                        bundle.putInt("intent_key_goods_id", orderItem.getGoodsId());
                        NavigationUtil.toProductDetail(mContext, bundle);
                }
            }
        });
        // The product row has a fixed dp_100 height and the button bar below it has a fixed dp_50
        // height.
        LinearLayout.LayoutParams productParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_100));
        ll.addView(productLayout, productParams);

        //添加底部的按钮条目
        if (showBtn) {
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_50));
            View v = makeBtnView(context, orderItem);
            ll.addView(v, btnParams);
        }
        return ll;
    }
}
