/*
 * Supplies a ListView as dialog content and forwards item clicks, with the clicked item, to one
 * package-level listener. The adapter may arrive before or after the list exists. setAdapter
 * stores it and applies it to a list that already exists, and getView applies the stored adapter
 * when it creates the list.
 */
package com.evmetro.lib.dialog;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class ListHolder implements Holder, AdapterView.OnItemClickListener {

    interface OnHolderItemClickListener {
        void onItemClick(Object item, View view, int position);
    }

    /**
     * May be null, which the ListView takes as no divider.
     */
    private final Drawable divider;
    private ListView listView;
    private BaseAdapter adapter;
    private OnHolderItemClickListener listener;

    public ListHolder(Drawable divider) {
        this.divider = divider;
    }

    void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    void setOnItemClickListener(OnHolderItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        // Each call makes a new ListView and drops the reference to any earlier one.
        listView = new ListView(inflater.getContext());
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setDivider(divider);
        // The height comes from the drawable only when it has a positive intrinsic height;
        // otherwise the list keeps its current divider height.
        if (divider != null && divider.getIntrinsicHeight() > 0) {
            listView.setDividerHeight(divider.getIntrinsicHeight());
        }
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public View getInflatedView() {
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // getItemAtPosition reads through the adapter, so the item is whatever the adapter's
            // getItem returns.
            listener.onItemClick(parent.getItemAtPosition(position), view, position);
        }
    }
}
