/*
 * Adapter for the followed-forum list, built on RecyclerArrayAdapter, which stores the items and
 * provides getItem. It creates one holder type from item_forum_focus. Binding fills the logo URI,
 * the name, an optional name colour and three counts. Each count is written into a format string
 * taken from the context given to the constructor.
 */
package com.evmetro.znj.community.follow.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;

public class ForumFocusAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ForumModuleChildItem, Void, Void> {
    /**
     * Used only to read the count format strings; inflation uses the parent view's context
     * instead.
     */
    Context mContext;

    public ForumFocusAdapter(Context ct) {
        mContext = ct;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_focus, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ItemViewHolder instances are filled; any other holder type is left untouched.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            ForumModuleChildItem item = getItem(position);
            viewHolder.ivForum.setImageURI(item.getLogo());
            String color = item.getColor();
            // A colour is applied only in the seven-character form starting with '#', such as
            // "#FF6600". Forms like "#F60" or "FF6600" are skipped, and the text colour is left as
            // it was.
            if (!TextUtils.isEmpty(color)) {
                if (color.startsWith("#") && color.length() == 7) {
                    viewHolder.tvForumName.setTextColor(Color.parseColor(color));
                }
            }
            viewHolder.tvForumName.setText(item.getName());
            // Each count is inserted into its own string resource through String.format, which
            // uses the default locale.
            String str_reply = String.format(mContext.getString(R.string.community_focus_item_reply),item.getReplyNum());
            String str_theme = String.format(mContext.getString(R.string.community_focus_item_theme),item.getSubjectNum());
            String str_today = String.format(mContext.getString(R.string.community_focus_item_today),item.getTodayPostNum());
            viewHolder.tvForumReply.setText(str_reply);
            viewHolder.tvForumTheme.setText(str_theme);
            viewHolder.tvForumToday.setText(str_today);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_forum)
        SimpleDraweeView ivForum;
        @BindView(R.id.tv_forum_name)
        TextView tvForumName;
        @BindView(R.id.tv_forum_theme)
        TextView tvForumTheme;
        @BindView(R.id.tv_forum_reply)
        TextView tvForumReply;
        @BindView(R.id.tv_forum_today)
        TextView tvForumToday;
        /**
         * ButterKnife.bind fills the five annotated fields through the generated
         * ForumFocusAdapter$ItemViewHolder_ViewBinding.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
