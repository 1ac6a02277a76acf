/*
 * Adapter for the user's order list, with one row per OrderInfo. Each bind fills in the shop name,
 * the status label, one product line per order item and the order total, then wires the status
 * bar's buttons. Confirm-receipt and delete report back to the caller through ClickListener with
 * the row position. Logistics, comment, view-comment and append-comment open their screens
 * directly through NavigationUtil. The status bar gets its status last, together with the goods
 * type taken from the order's items.
 */
package com.evmetro.znj.mine.order.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;

/**
 * 订单列表：每项为一个订单的店铺、商品、金额和操作按钮
 */
public class UserOrderListAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, OrderInfo, Object, Object> {

    /**
     * Used to inflate views and, cast to Activity, to start comment posting, so the comment
     * buttons need it to be an Activity.
     */
    private final Context mContext;
    private final ClickListener mConfirmReceiptListener;
    private final ClickListener mDeleteListener;

    public UserOrderListAdapter(Context context, ClickListener confirmReceiptListener, ClickListener deleteListener) {
        mContext = context;
        mConfirmReceiptListener = confirmReceiptListener;
        mDeleteListener = deleteListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_order_list, parent, false));
    }

    /**
     * Holders are recycled, so every view here is reset on each bind rather than only when the row
     * is created.
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final OrderInfo orderInfo = getItem(position);
        viewHolder.shopName.setText(orderInfo.getShopName());
        viewHolder.statusLabel.setStatus(orderInfo.getStatus(), 1);
        // Drops the previous order's product lines before this order's lines are added.
        viewHolder.products.removeAllViews();
        // This default is kept when the order has no items. Otherwise the loop leaves the last
        // item's type, so items of types 1 then 2 end as 2.
        int goodsType = 2;
        if (!ListUtils.isEmpty(orderInfo.getOrderItemList())) {
            for (OrderItem orderItem : orderInfo.getOrderItemList()) {
                OrderProductLayout productLayout = (OrderProductLayout) LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_order_product, viewHolder.products, false);
                productLayout.setData(orderItem);
                // Whether an item's spec line shows depends on the order status.
                productLayout.showOrHideStandard(orderInfo.getStatus());
                viewHolder.products.addView(productLayout);
                goodsType = orderItem.getGoodsType();
            }
        }
        // The total comes from the order itself and is not summed from its items.
        viewHolder.amount.setText(Util.getString(R.string.rmb) + Tool.getString(orderInfo.getTotalAmount()));

        viewHolder.statusLayout.setConfirmReceiptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays right after rows shift. It can
                // be RecyclerView.NO_POSITION while the row is being removed.
                mConfirmReceiptListener.onClick(viewHolder.getAdapterPosition());
            }
        });
        viewHolder.statusLayout.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteListener.onClick(viewHolder.getAdapterPosition());
            }
        });
        viewHolder.statusLayout.setQueryLogisticsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the orderInfo captured in this bind. Rebinding sets a new listener, so a
                // recycled row acts on its new order.
                NavigationUtil.toLogisticsDetail(mContext, orderInfo.getOrderId());
            }
        });
        viewHolder.statusLayout.setCommentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_order_id", orderInfo.getOrderId());
                // false marks a first review; the append-comment button sends the same extras with
                // true.
                bundle.putBoolean("intent_key_additional_evaluation", false);
                // The item list is copied into an ArrayList because putParcelableArrayList accepts
                // only that type.
                bundle.putParcelableArrayList("intent_key_order_list", new ArrayList<>(orderInfo.getOrderItemList()));
                NavigationUtil.toPostCommentActivity((Activity) mContext, bundle);
            }
        });
        viewHolder.statusLayout.setOnLookCommentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_order_id", orderInfo.getOrderId());
                // Only the order's first item is handed to the comment-detail screen.
                bundle.putParcelable("intent_key_key_product_id", orderInfo.getOrderItemList().get(0));
                NavigationUtil.toCommentDetail(mContext, bundle);
            }
        });
        viewHolder.statusLayout.setAppendCommentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_order_id", orderInfo.getOrderId());
                bundle.putBoolean("intent_key_additional_evaluation", true);
                bundle.putParcelableArrayList("intent_key_order_list", new ArrayList<>(orderInfo.getOrderItemList()));
                NavigationUtil.toPostCommentActivity((Activity) mContext, bundle);
            }
        });
        // Must come after the loop, because it uses the goods type the loop works out.
        viewHolder.statusLayout.setStatus(orderInfo.getStatus(), goodsType, orderInfo.getGotAppraiseFlg());
    }

    /**
     * Carries the tapped row's adapter position; the caller looks up the order itself.
     */
    public interface ClickListener {
        void onClick(int position);
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search for them
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView shopName;
        OrderStatusLabelView statusLabel;
        LinearLayout products;
        TextView amount;
        OrderStatusLayout statusLayout;

        ViewHolder(View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.item_user_order_shop_name);
            statusLabel = (OrderStatusLabelView) itemView.findViewById(R.id.item_user_order_status_label);
            products = (LinearLayout) itemView.findViewById(R.id.item_user_order_products);
            amount = (TextView) itemView.findViewById(R.id.item_user_order_amount);
            statusLayout = (OrderStatusLayout) itemView.findViewById(R.id.item_user_order_status_layout);
        }
    }
}
