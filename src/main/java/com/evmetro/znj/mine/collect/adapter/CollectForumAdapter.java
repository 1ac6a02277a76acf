/*
 * Shows a list of favourite forum posts by inflating the forum row layout and filling each row
 * from a CollectForumItem. The title is built from the post subject plus a label chosen by the
 * post's numeric attribute. The author, creation date, view count and comment count each go into
 * their own text view. Row checkbox drawing and the edit flag come from the CollectsAdapter base.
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

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.collect.CollectsAdapter;
import com.evmetro.znj.mine.collect.bean.CollectForumItem;
import com.evmetro.znj.util.Util;

public class CollectForumAdapter extends CollectsAdapter {

    public CollectForumAdapter(int type) {
        super(type);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_collect_forum, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindItemViewHolder(holder, position);
        // Rows whose holder or item is of another type get only the base binding.
        if (holder instanceof ItemViewHolder && getItem(position) instanceof CollectForumItem) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            CollectForumItem item = (CollectForumItem) getItem(position);
            setCheckBox(itemHolder.itemView, itemHolder.collectCheckbox, itemHolder.itemLayout, item, isEditState);
            // Attribute codes 1 to 4 each map to one label string; for example, 3 yields
            // R.string.attribute_like. Any other code leaves attributeStr null when it is passed
            // to setAttributeStr.
            int attribute = item.getAttribute();
            String attributeStr = null;
            switch (attribute) {
                case 1:
                    attributeStr = itemHolder.itemView.getContext().getString(R.string.attribute_share);
                    break;
                case 2:
                    attributeStr = itemHolder.itemView.getContext().getString(R.string.attribute_help);
                    break;
                case 3:
                    attributeStr = itemHolder.itemView.getContext().getString(R.string.attribute_like);
                    break;
                case 4:
                    attributeStr = itemHolder.itemView.getContext().getString(R.string.attribute_vote);
                    break;
            }
            itemHolder.forumName.setText(Util.setAttributeStr(item.getSubject(), attributeStr));
            itemHolder.forumAutor.setText(item.getUserName());
            // The creation time is rendered with a year-month-day pattern, so the time of day is
            // not shown.
            itemHolder.forumTime.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd"));
            itemHolder.forumLook.setText(item.getClickNum());
            itemHolder.forumPl.setText(item.getCommentNum());
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.collect_checkbox)
        ImageView collectCheckbox;
        @BindView(R.id.item_layout_ll)
        LinearLayout itemLayout;
        @BindView(R.id.collect_forum_name_tv)
        TextView forumName;
        @BindView(R.id.collect_forum_autor_tv)
        TextView forumAutor;
        @BindView(R.id.collect_forum_time_tv)
        TextView forumTime;
        @BindView(R.id.collect_forum_look_tv)
        TextView forumLook;
        @BindView(R.id.collect_forum_pl_tv)
        TextView forumPl;

        /**
         * ButterKnife.bind must run in the constructor so all seven fields are set before
         * onBindItemViewHolder reads them.
         */
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
