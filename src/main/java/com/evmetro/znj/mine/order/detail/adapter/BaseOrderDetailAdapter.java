/*
 * Base class for order-detail adapters whose content sits entirely in the header, of type H. Item
 * and footer data are typed as Object.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;

/**
 * 订单详情类页面的适配器：内容都在头部（H），列表项由子类按需实现
 */
public abstract class BaseOrderDetailAdapter<H> extends RecyclerArrayAdapter<RecyclerView.ViewHolder, Object, H, Object> {

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The base creates no item holder, so a subclass that shows list items must override this
        // and the bind method below.
        return null;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
