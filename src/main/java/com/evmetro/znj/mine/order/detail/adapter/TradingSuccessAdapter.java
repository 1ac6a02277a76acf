/*
 * Builds the header of an order-detail list shown after a successful trade, with two buttons: one
 * opens the post-comment screen and the other opens the physical order detail screen.
 * onCreateHeaderViewHolder inflates the header layout into a HeaderViewHolder whose fields
 * ButterKnife binds. onBindHeaderViewHolder reads the header bean from getHeader() and attaches
 * both click listeners. Each listener turns the bean's order id string into an int for the Bundle
 * it sends.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.detail.TradeSuccessHeaderBean;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;

public class TradingSuccessAdapter extends BaseOrderDetailAdapter<TradeSuccessHeaderBean> {
    /**
     * The evaluate button casts this to Activity, so the adapter must be built with an Activity
     * context.
     */
    private Context mContext;

    public TradingSuccessAdapter(Context context) {
        mContext = context;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_trading_success, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so both listeners capture the bean current at bind time; a later rebind
        // replaces them with listeners holding the newer bean.
        final TradeSuccessHeaderBean detailInfo = getHeader();
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.mQueryOrder.setText("立即评价");
            headerViewHolder.mQueryOrder.setDefaultColor(R.color.bg_color_e52f17_red, R.color.bg_color_e52f17_red);
            headerViewHolder.mGoon.setText("订单详情");
            headerViewHolder.mQueryOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Integer.parseInt runs on tap: "123" becomes 123, while a non-numeric id
                    // throws NumberFormatException at that point.
                    bundle.putInt("intent_key_order_id", Integer.parseInt(detailInfo.getOrderId()));
                    bundle.putBoolean("intent_key_additional_evaluation", false);
                    bundle.putBoolean("intent_key_boolean", true);
                    // The cast needs getOrderItemList to return an ArrayList of Parcelable items;
                    // any other List type throws ClassCastException here.
                    bundle.putParcelableArrayList("intent_key_order_list", (ArrayList<? extends Parcelable>) detailInfo.getOrderItemList());
                    NavigationUtil.toPostCommentActivity((Activity) mContext, bundle);

                }
            });
            headerViewHolder.mGoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_order_id", Integer.parseInt(detailInfo.getOrderId()));
                    NavigationUtil.toPhysicalOrderDetail(mContext, bundle);
                }
            });
        }
        // Runs after the header-specific work so the base adapter's own header binding still
        // applies to every holder.
        super.onBindHeaderViewHolder(holder, position);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.query_order)
        AwesomeTextView mQueryOrder;
        @BindView(R.id.go_on)
        AwesomeTextView mGoon;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
