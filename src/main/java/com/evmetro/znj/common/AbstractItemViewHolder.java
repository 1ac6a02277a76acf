/*
 * Base for list item holders: it binds ButterKnife fields against the item view when constructed,
 * and bindViewHolder then refills them for each position.
 */
package com.evmetro.znj.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表项 ViewHolder 基类：构造时绑定视图，由 bindViewHolder 填充数据
 */
public abstract class AbstractItemViewHolder extends RecyclerView.ViewHolder {

    public AbstractItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindViewHolder(int position);
}
