/*
 * Lists selectable option strings in a RecyclerView and tracks which ones are picked. mData holds
 * the options and mSelected holds the picked strings; a row shows its check image when its string
 * is in mSelected. Tapping a row changes mSelected and then redraws all rows so the checks stay in
 * step. In single mode a tap replaces the whole selection; otherwise it toggles that one string.
 * getSelectedString joins the picked options with commas, in mData order.
 */
package com.evmetro.znj.mine.mainpage.model;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EditUserInfoAdapter extends RecyclerView.Adapter<EditUserInfoAdapter.ItemViewHolder> {

    private List<String> mData;
    private List<String> mSelected;

    /**
     * The given list becomes the selection itself, without a copy, so taps change the caller's
     * list; a null list is replaced by a new empty one.
     */
    public EditUserInfoAdapter(List<String> current, boolean singleMode) {
        this.singleMode = singleMode;
        if (current == null) {
            current = new ArrayList<>();
        }
        this.mSelected = current;
    }

    private boolean singleMode;

    public void setData(List<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Example: mData [A, B, C] and mSelected [C, A, X] give "A,C"; X is dropped because it is not
     * in mData, and the order follows mData.
     */
    public String getSelectedString() {
        if (mData == null || mSelected == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            String item = mData.get(i);
            if (mSelected.contains(item)) {
                builder.append(item);
                builder.append(",");
            }
        }
        // If no option matched, this returns "" before the trim below runs.
        if (builder.length() == 0) {
            return "";
        }
        // Removes the single trailing comma left by the loop.
        builder.delete(builder.length() - 1, builder.length());
        return builder.toString();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemViewHolder(inflater.inflate(R.layout.layout_edit_user_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    class ItemViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.edit_user_info_item_text)
        TextView name;

        @BindView(R.id.edit_user_info_selected_image)
        ImageView img;

        @BindView(R.id.edit_user_info_item_box)
        View box;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            final String item = mData.get(position);
            name.setText(item);
            // contains compares by equals, so a selected string checks every row with equal text.
            if (mSelected.contains(item)) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In single mode, tapping a row that is already picked leaves it picked, so
                    // this path can never empty the selection.
                    if (singleMode) {
                        mSelected.clear();
                        mSelected.add(item);
                    } else {
                        if (mSelected.contains(item)) {
                            mSelected.remove(item);
                        } else {
                            mSelected.add(item);
                        }
                    }
                    // A full redraw is used because in single mode the previously checked row,
                    // wherever it is, must lose its check as well.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
