/*
 * Base list adapter that keeps a replaceable data list and answers count, item and id queries from
 * it, leaving row views to subclasses.
 */
package com.evmetro.znj.community.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 的适配器：持有数据列表，子类实现 getView
 */
public abstract class ListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList;

    public ListViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replacing the list, even with null, calls notifyDataSetChanged so the list view asks for the
     * count again and redraws.
     */
    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter works before setList is first called.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is also the id, so an item's id changes when the items before it
        // change.
        return position;
    }
}
