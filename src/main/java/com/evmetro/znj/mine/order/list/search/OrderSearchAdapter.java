/*
 * Adapter for order search. Its header holds the search box plus cancel and clear-history buttons,
 * and its items are past keywords shown as plain text. Both listeners come from the caller, and
 * the header only forwards events to them. The one click listener serves both buttons, so it has
 * to tell them apart by the clicked view.
 */
package com.evmetro.znj.mine.order.list.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;

/**
 * 订单搜索：头部为搜索框和“清空历史”，列表为搜索过的关键字
 */
public class OrderSearchAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, String, String, Object> {

    private final View.OnClickListener mOnClickListener;
    private final TextView.OnEditorActionListener mOnEditorActionListener;

    public OrderSearchAdapter(View.OnClickListener onClickListener, TextView.OnEditorActionListener onEditorActionListener) {
        mOnClickListener = onClickListener;
        mOnEditorActionListener = onEditorActionListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_search_header, parent, false);
        EditText input = (EditText) view.findViewById(R.id.order_search_input);
        // Editor actions from the input go straight to the caller's listener.
        input.setOnEditorActionListener(mOnEditorActionListener);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.search_history_clear_iv).setOnClickListener(mOnClickListener);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_search_history, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * The item layout's root must be a TextView, as the cast below assumes.
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItem(position));
    }
}
