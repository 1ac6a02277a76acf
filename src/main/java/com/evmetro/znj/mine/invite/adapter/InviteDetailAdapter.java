/*
 * Shows the invited users as a RecyclerView list under one header row, on top of
 * RecyclerArrayAdapter, which holds RecommonedBean items and a String header value. Each row shows
 * a masked phone number and a registration time. The header puts the getHeader() string into a
 * formatted resource text and styles that value through Util.setColorSpannable. Each holder binds
 * its own views with ButterKnife in its constructor, so bind methods can use the fields at once.
 * Both bind methods check the holder type before casting.
 */
package com.evmetro.znj.mine.invite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.invite.bean.RecommonedBean;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

public class InviteDetailAdapter extends
        RecyclerArrayAdapter<RecyclerView.ViewHolder, RecommonedBean, String, Void> {

    /**
     * Kept only to read string resources when the header is bound, so it must be a Context whose
     * resources hold invite_detail_header.
     */
    Context mContext;

    public InviteDetailAdapter(Context context) {
        mContext = context;
    }

    /**
     * Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
     * still supplies layout params for the inflated root.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invite_detail, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            RecommonedBean item = getItem(position);
            // The phone string is passed to Tool.hidePhoneBy4 and shown as returned; the raw
            // number is never set on the view.
            String phone = Tool.hidePhoneBy4(item.getPhone());
            itemHolder.mTitle.setText(phone);
            // getRegTime is formatted with the pattern yyyy-MM-dd HH:mm, giving text such as
            // 2020-01-05 09:30.
            itemHolder.mTime.setText(TimeUtils.formatTime(item.getRegTime(), "yyyy-MM-dd HH:mm"));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.invite_detai_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base implementation runs first, then this method fills the header text.
        super.onBindHeaderViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The header value is used twice, once as the argument to the format string and once
            // as the text that setColorSpannable styles, with the dp_21 size and the red color
            // resource.
            String header = getHeader();
            SpannableStringBuilder builder = Util.setColorSpannable(
                    String.format(mContext.getString(R.string.invite_detail_header), header), header,
                    Util.getDimensionPixelSize(R.dimen.dp_21),
                    Util.resolveColor(R.color.color_e52f17_red), false);
            headerHolder.mTotalNums.setText(builder);
        }
    }

    /**
     * Views are set by ButterKnife.bind in the constructor, so mTitle and mTime are non-null once
     * the holder exists.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_invite_detail_name)
        TextView mTitle;

        @BindView(R.id.item_invite_detail_time)
        TextView mTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.invite_detail_total_tv)
        TextView mTotalNums;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
