/*
 * Backs a list view with an in-memory list that only grows: appendItems adds rows and refreshes
 * the view, and getView recycles each row's holder through the view's tag. When there is no view
 * to recycle, it creates a holder by reflection from the subclass's second type argument.
 * Subclasses only declare the holder type. The holder builds the row view once and is rebound to
 * the current item on every call.
 */
package com.evmetro.lib.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：VH 由泛型参数反射创建（可为内部类），getConvertView 建视图，setItem 绑定数据
 */
public abstract class BaseArrayAdapter<T, VH extends ListViewHolder<T>> extends BaseAdapter {

    private final Context mContext;
    /**
     * Never null; appendItems with a null list still triggers a refresh.
     */
    private final List<T> mItems = new ArrayList<>();

    public BaseArrayAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void appendItems(List<T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = mItems.get(position);
        VH holder;
        // A fresh row: the holder builds the view and is stored as its tag, so later recycled
        // views can reach it.
        if (convertView == null) {
            holder = createViewHolder();
            convertView = holder.getConvertView(item, parent);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        // Runs on both paths, so a recycled view always shows the item at this position.
        holder.setItem(position, item);
        return convertView;
    }

    @SuppressWarnings("unchecked")
    private VH createViewHolder() {
        // Reads the type arguments of the runtime class's direct superclass, so this only works
        // when the concrete class extends BaseArrayAdapter directly and gives VH as a concrete
        // class; index 1 is VH.
        Type type = getClass().getGenericSuperclass();
        Class<?> cls = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
        try {
            Class<?> outer = cls.getDeclaringClass();
            // A non-static inner class needs its enclosing instance as the constructor argument;
            // this adapter is passed, so the holder must be declared inside the adapter subclass.
            if (outer != null && !java.lang.reflect.Modifier.isStatic(cls.getModifiers())) {
                Constructor<?> constructor = cls.getDeclaredConstructor(outer);
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(this);
            }
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (VH) constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
