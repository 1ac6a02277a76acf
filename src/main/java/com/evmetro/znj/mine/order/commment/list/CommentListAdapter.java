/*
 * Adapts a list of CommentInfo rows under a single CommentItem header. The header row inflates a
 * label layout and shows the label adapter stored on the header item. Each review row is a
 * CommentItemLayout, filled by setData in its expanded form and given the header's goods name for
 * the reward action. The activity swaps the label set by calling setHeader with the updated header
 * item.
 */
package com.evmetro.znj.mine.order.commment.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.entity.CommentItem;
import com.evmetro.znj.util.Util;

public class CommentListAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, CommentInfo, CommentItem, Void> {

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(
            ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_comment_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder h = (HeaderViewHolder) holder;
            CommentItem commentItem = getHeader();
            // Shows whatever label adapter the activity last stored on the header item.
            h.mLabelLayout.setAdapter(commentItem.getLabelAdapter());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_comment_list, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder  = (ItemViewHolder) viewHolder;
            CommentInfo commentInfo  = getItem(position);
            // The one-argument setData always shows the full, expanded review.
            holder.mCommentItemLayout.setData(commentInfo);
            // The goods name is copied only when a header exists; the row reads it later, when the
            // reward button is tapped.
            if (getHeader() != null) {
                holder.mCommentItemLayout.setGoodsName(getHeader().getGoodsName());
            }
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        CommentItemLayout mCommentItemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The cast requires the root of item_comment_list to be a CommentItemLayout.
            this.mCommentItemLayout = (CommentItemLayout) itemView;
        }

    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_header_layout)
        LabelLayout mLabelLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The divider drawable, sized from dp_10, is set once when the holder is created
            // rather than on each bind.
            mLabelLayout.setDividerDrawable(DrawableUtils.make(Util.getDimensionPixelSize(R.dimen.dp_10), 0));
        }
    }
}
