/*
 * Feeds an array of strings to a list widget, one TextView per entry, using each entry's position
 * as its id. A null array counts as empty, so getCount returns 0 and no rows are requested.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmetro.znj.R;

public class UserInfoEditBaseAdapter extends BaseAdapter {

    private String[] itemStrings;

    public UserInfoEditBaseAdapter(String[] data) {
        this.itemStrings = data;
    }

    @Override
    public int getCount() {
        if (itemStrings != null) {
            return itemStrings.length;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Only called for positions below getCount, which keeps the index inside the array.
        return itemStrings[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        // Reuses convertView when the widget offers one; both casts assume the row layout's root
        // is a TextView.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = (TextView) inflater.
                    inflate(R.layout.layout_edit_user_info_text_view, parent, false);
        } else {
            view = (TextView) convertView;
        }

        String s = itemStrings[position];
        view.setText(s);
        return view;
    }
}
