/*
 * Adapter base that lays out an optional header row, then the data items, then an optional footer
 * row. getItemViewType marks the header and footer with negative types. onCreateViewHolder routes
 * by that type, and onBindViewHolder routes by position, to the header, footer or item hooks. The
 * adapter owns the data list, and most mutators notify a full data-set change.
 */
package com.evmetro.lib.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 带可选头部（H）和尾部（F）的列表适配器：头部、尾部的数据不为 null 时各占一项。
 * getItem / onBindItemViewHolder 的 position 均为适配器位置（已计入头部）。
 */
public abstract class RecyclerArrayAdapter<VH extends RecyclerView.ViewHolder, T, H, F> extends RecyclerView.Adapter<VH> {

    /**
     * These types are negative so they cannot clash with item rows, which getItemViewType reports
     * as 0. ItemClickSupport reads them to skip these rows.
     */
    public static final int TYPE_HEADER = -2;
    public static final int TYPE_FOOTER = -3;

    private final List<T> mItems = new ArrayList<>();
    private H mHeader;
    private F mFooter;

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int position);

    protected VH onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Returns null unless overridden; a subclass that sets a header overrides it to build that
        // row.
        return null;
    }

    protected void onBindHeaderViewHolder(VH holder, int position) {
    }

    protected VH onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onBindFooterViewHolder(VH holder, int position) {
    }

    public boolean hasHeader() {
        return mHeader != null;
    }

    public H getHeader() {
        return mHeader;
    }

    public void setHeader(H header) {
        mHeader = header;
        // Adding or removing the header shifts every later position by one, so a full refresh is
        // notified.
        notifyDataSetChanged();
    }

    public F getFooter() {
        return mFooter;
    }

    public void setFooter(F footer) {
        mFooter = footer;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeader != null ? 1 : 0;
    }

    /**
     * 适配器位置上的数据项，位置不是数据项时为 null
     */
    public T getItem(int position) {
        int index = position - headerCount();
        // With a header, position 1 maps to data index 0. The header position and the footer
        // position fall outside the list and give null.
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    public List<T> getAll() {
        // This is the live list, not a copy, so changes made through it are not notified.
        return mItems;
    }

    /**
     * 用 items 替换全部数据
     */
    public void addAll(List<T> items) {
        // The list is copied before clearing, so passing getAll() itself does not empty the data.
        // Passing null clears everything.
        List<T> copy = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        mItems.clear();
        mItems.addAll(copy);
        notifyDataSetChanged();
    }

    public void appendAll(List<T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void appendAll(int index, List<T> items) {
        if (items != null) {
            // index is a data index, not an adapter position, unlike add(int, T). An out-of-range
            // index throws IndexOutOfBoundsException.
            mItems.addAll(index, items);
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * 在适配器位置 position 上插入数据项
     */
    public void add(int position, T item) {
        // With a header, position 3 inserts at data index 2 and notifies adapter position 3.
        mItems.add(position - headerCount(), item);
        notifyItemInserted(position);
    }

    public void remove(T item) {
        // Removes the first element equal to item; when nothing matches, the list is unchanged but
        // a refresh is still notified.
        mItems.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A header, 4 items and a footer give 6.
        return headerCount() + mItems.size() + (mFooter != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeader != null && position == 0) {
            return TYPE_HEADER;
        }
        // The footer is always the last position. With a header, a footer and no items, it sits at
        // position 1.
        if (mFooter != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    private boolean isHeaderPosition(int position) {
        return mHeader != null && position == 0;
    }

    private boolean isFooterPosition(int position) {
        // The same position as the footer check in getItemViewType, written as header count plus
        // data size.
        return mFooter != null && position == headerCount() + mItems.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (isHeaderPosition(position)) {
            onBindHeaderViewHolder(holder, position);
        } else if (isFooterPosition(position)) {
            onBindFooterViewHolder(holder, position);
        } else {
            // The position is passed unchanged, so subclasses fetch data with getItem(position).
            onBindItemViewHolder(holder, position);
        }
    }
}
