/*
 * Shows the header of the payment-success screen for voucher orders. On bind it takes the
 * ResponseOrderInfo from getHeader() and splits the items of its sub-orders into those with goods
 * cards and those without. When any item has cards, it shows a flexbox with one card per item,
 * each listing that item's consumption codes. Tapping an item's name opens its product page;
 * tapping its QR icon opens either a voucher selection screen or a QR dialog, depending on the
 * number of codes. The header and both lists live in adapter fields that each bind rebuilds and
 * that the click handlers read afterwards.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.order.CouponQrCodeDialog;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.detail.OrderNOVoucherLayout;
import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.evmetro.znj.mine.vouchers.VouchersItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessCouponAdapter extends BaseOrderDetailAdapter<ResponseOrderInfo> {
    private Context mContext;
    private ResponseOrderInfo orderInfo;
    /**
     * Both lists are rebuilt by initList on each bind: one for items with no goods cards, one for
     * items with at least one card.
     */
    private List<OrderItem> noVouchers;
    private List<OrderItem> haveVouchers;
    /**
     * Holds the sub-orders of the last bound header.
     */
    private List<OrderInfo> orderItemList;

    public PaySuccessCouponAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int headerType) {
        View headerLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_header_pay_success_coupon, viewGroup, false);
        return new HeaderViewHolder(headerLayout);
    }

    /**
     * Creates fresh lists on each call, then sorts the items of the sub-orders by their goods card
     * list, e.g. items A (2 cards) and B (none) give haveVouchers [A] and noVouchers [B].
     */
    private void initList(List<OrderInfo> orderInfoList) {
        haveVouchers = new ArrayList<>();
        noVouchers = new ArrayList<>();
        for (OrderInfo orderInfo : orderInfoList) {
            if (ListUtils.isEmpty(orderInfo.getOrderItemList())) {
                return;
            }
            for (OrderItem item : orderInfo.getOrderItemList()) {
                if (ListUtils.isEmpty(item.getGoodsCardList())) {
                    noVouchers.add(item);
                } else {
                    haveVouchers.add(item);
                }
            }
        }
    }

    private void populateNoVouchers(FlexboxLayout flexboxLayout) {
        if (ListUtils.isEmpty(noVouchers)) {
            return;
        }
        flexboxLayout.removeAllViews();
        for (OrderItem o : noVouchers) {
            OrderNOVoucherLayout view = (OrderNOVoucherLayout) LayoutInflater.from(mContext).inflate(R.layout.item_no_voucher, null);
            view.setData(o);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flexboxLayout.addView(view, layoutParams);
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stored for queryOrder(), which reads it when the container is tapped.
        orderInfo = getHeader();
        orderItemList = orderInfo.getOrderInfoList();
        // An empty sub-order list returns before any view is touched, so visibility and cards stay
        // as they were last set.
        if(ListUtils.isEmpty(orderItemList)){
            return;
        }
        // The lists must be rebuilt before inflateView runs, because it reads haveVouchers.
        initList(orderItemList);

        if (holder instanceof PaySuccessCouponAdapter.HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.mButtonConatiner.setBackgroundColor(Util.resolveColor(R.color.bg_white));
            headerViewHolder.mButtonConatiner.setVisibility(ListUtils.isEmpty(orderItemList)?View.GONE:View.VISIBLE);
            // Both flexboxes are hidden first so a rebound holder starts clean; only
            // mFlexboxLayout is shown again, and only when some item has vouchers.
            headerViewHolder.mFlexboxLayout.setVisibility(View.GONE);
            headerViewHolder.mNoFlexboxLayout.setVisibility(View.GONE);

            if (!ListUtils.isEmpty(haveVouchers)) {
                headerViewHolder.mFlexboxLayout.setVisibility(View.VISIBLE);
                // A transparent 10dp line acts as spacing between voucher cards.
                headerViewHolder.mFlexboxLayout.setDividerDrawableHorizontal(Util.makeLine(R.color.transparent, R.dimen.dp_10));
                inflateView(headerViewHolder.mFlexboxLayout);
            }
        }
    }

    private void inflateView(FlexboxLayout flexboxLayout) {
        if (ListUtils.isEmpty(haveVouchers)) {
            return;
        }
        // Old cards are removed so that rebinding does not add a second copy.
        flexboxLayout.removeAllViews();
        for (int i = 0; i < haveVouchers.size(); i++) {
            // Declared final so the click listeners below can capture this item.
            final OrderItem item = haveVouchers.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_vouchers_pay_success, null);
            TextView nameTV = (TextView) view.findViewById(R.id.item_vouchers_name);
            PlaceHolderTextView timeTV = (PlaceHolderTextView) view.findViewById(R.id.item_vouchers_end_time);
            LinearLayout llCustomQRCodesLayout = (LinearLayout) view.findViewById(R.id.item_vouchers_flexboxlayout);

            nameTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_goods_id", item.getGoodsId());
                    NavigationUtil.toProductDetail(mContext, bundle);
                }
            });
            view.findViewById(R.id.img_qr).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single card shows its QR code directly. Two or more cards open the voucher
                    // selection screen with all cards, the goods name and the first card's end
                    // time; for example, 3 cards go to selection.
                    List<VouchersInfo> list = item.getGoodsCardList();
                    if (!ListUtils.isEmpty(list)) {
                        if (list.size() != 1) {

                            VouchersItem vouchersItem = new VouchersItem();
                            vouchersItem.setGoodsCardList(list);
                            vouchersItem.setGoodsName(item.getGoodsName());
                            vouchersItem.setEndTime(list.get(0).getEndTime());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("intent_key_object", vouchersItem);
                            NavigationUtil.toSelectVouchers(mContext, bundle);

                        } else {
                            createQrCode(item);
                        }
                    }
                }
            });
            // Every item here comes from haveVouchers, so its card list is non-empty; the label
            // shows the name and the card count, e.g. "Name (2张) ".
            nameTV.setText(item.getGoodsName() + " (" + item.getGoodsCardList().size() + "张) ");
            if(!ListUtils.isEmpty(item.getGoodsCardList())){
                // The end date shown is the first card's, formatted as yyyy-MM-dd.
                timeTV.setTxt(TimeUtils.converToDateStr(item.getGoodsCardList().get(0).getEndTime(), "yyyy-MM-dd"));
            }
            populateVouchers(llCustomQRCodesLayout, item.getGoodsCardList());
            // A single-card item gets the fixed dp_140 height; with more cards the height wraps,
            // so the card grows with its code rows.
            if(item.getGoodsCardList().size() == 1){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_140));
                flexboxLayout.addView(view, layoutParams);
            }else{
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                flexboxLayout.addView(view, layoutParams);
            }

        }
    }

    private void createQrCode(OrderItem item) {

        // Shows the first card's serial; the close callback does nothing.
        QrCodeUtil.showQrCode(mContext, item.getGoodsCardList().get(0).getCardSn(), 1, new CouponQrCodeDialog.QrCodeCloseListener() {
            @Override
            public void closeListner() {

            }
        });

    }

    /**
     * Adds one row per card, labelled with a 1-based index; for example, the second card reads
     * 消费码2 and shows its serial formatted by Tool.formString. Null or empty input adds nothing.
     */
    private void populateVouchers(LinearLayout flexboxLayout, List<VouchersInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            VouchersInfo o = list.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_coupon, null);
            ImageView checkBox = view.findViewById(R.id.item_select_vouchers_checkbox);
            TextView name = view.findViewById(R.id.item_select_vouchers_name);
            TextView code = view.findViewById(R.id.item_select_vouchers_code);
            name.setText("消费码"+(i+1));
            code.setText(Tool.formString(o.getCardSn()));
            code.setPadding(Util.getDimensionPixelSize(R.dimen.dp_10),0,0,0);
            code.setTextColor(mContext.getResources().getColor(R.color.bg_color_e52f17_red));
            code.getPaint().setAntiAlias(true);

            // The checkbox is hidden, so these rows cannot be selected here.
            checkBox.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_60));
            flexboxLayout.addView(view, layoutParams);
        }
    }

    /**
     * An inner class, so its handlers read the adapter's current orderInfo and mContext.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.query_order_goback_home_container)
        LinearLayout mButtonConatiner;
        @BindView(R.id.query_order)
        AwesomeTextView queryOrder;
        @BindView(R.id.flex_box_layout)
        FlexboxLayout mFlexboxLayout;
        @BindView(R.id.no_flex_box_layout)
        FlexboxLayout mNoFlexboxLayout;

        @OnClick(R.id.query_order_goback_home_container)
        void queryOrder() {
            if (orderInfo == null || ListUtils.isEmpty(orderInfo.getOrderInfoList())) {
                return;
            }

            // One sub-order opens the virtual order detail with the header's getOrderIdForBank
            // under intent_key_order_id. More than one opens the order list, which needs mContext
            // to be an Activity, or the cast throws.
            if(1 == orderInfo.getOrderInfoList().size()){
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_order_id", orderInfo.getOrderIdForBank());
                NavigationUtil.toVirtualOrderDetail(mContext, bundle);
            }else{
                NavigationUtil.toOrderList((Activity) mContext,1);
            }
        }

        @OnClick(R.id.go_on)
        void goOn() {
            NavigationUtil.toMain(mContext);
        }

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Binding fills the four fields and wires the click targets before
            // onBindHeaderViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
