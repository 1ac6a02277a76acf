/*
 * Row holder for BaseArrayAdapter: getConvertView builds a row once, and setItem rebinds it for
 * each position.
 */
package com.evmetro.lib.base;

import android.view.View;
import android.view.ViewGroup;

public abstract class ListViewHolder<T> {

    public abstract View getConvertView(T item, ViewGroup parent);

    public abstract void setItem(int position, T item);
}
