/*
 * Shows a list of favourite FM entries. The shared CollectsAdapter base asks for row holders and
 * row binding, and this subclass inflates the FM row layout and fills it from a CollectFMItem and
 * its nested cart item. The edit state kept by the base decides how each row's checkbox is drawn
 * through setCheckBox.
 */
package com.evmetro.znj.mine.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.collect.CollectsAdapter;
import com.evmetro.znj.mine.collect.bean.CollectFMCartItem;
import com.evmetro.znj.mine.collect.bean.CollectFMItem;

public class CollectFmAdapter extends CollectsAdapter {

    public CollectFmAdapter(int type) {
        super(type);
    }

    @Override
    public void setEditState(boolean editState) {
        super.setEditState(editState);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_collect_zjfm, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindItemViewHolder(holder, position);
        // Both checks must pass; otherwise the row keeps only what the base binding set.
        if (holder instanceof ItemViewHolder && getItem(position) instanceof CollectFMItem) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            CollectFMItem item = (CollectFMItem) getItem(position);
            setCheckBox(itemHolder.itemView, itemHolder.collectCheckbox, itemHolder.itemLayout, item, isEditState);
            CollectFMCartItem fmCartItem = item.getFmCartItem();
            // With no cart item the image, name and description are not touched, so they keep
            // whatever this holder showed before.
            if (fmCartItem != null) {
                itemHolder.postImg.setImageURI(fmCartItem.getLogo());
                itemHolder.postName.setText(fmCartItem.getPname());
                itemHolder.postDesc.setText(fmCartItem.getSubTitle());
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.collect_checkbox)
        ImageView collectCheckbox;
        @BindView(R.id.item_layout_ll)
        LinearLayout itemLayout;
        @BindView(R.id.collect_zjfm_post_img)
        SimpleDraweeView postImg;
        @BindView(R.id.collect_zjfm_post_name)
        TextView postName;
        @BindView(R.id.collect_zjfm_post_desc)
        TextView postDesc;

        /**
         * ButterKnife.bind fills the annotated fields through the matching ViewBinding class, so
         * they are non-null once the constructor returns.
         */
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
