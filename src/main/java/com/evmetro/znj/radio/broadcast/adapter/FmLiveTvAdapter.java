/*
 * Fills the live-TV list shown in the FMTVAdapter header, turning each GbVideoLiveItem.DataBean
 * into a row with its logo image and name. Rows are inflated from fm_live_tv_item. The only
 * position-dependent step hides one view on the first row.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;

public class FmLiveTvAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, GbVideoLiveItem.DataBean, Void, Void> {

    private Context mContext;

    public FmLiveTvAdapter(Context context) {
        mContext = context;

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the row later.
        View view = View.inflate(mContext, R.layout.fm_live_tv_item, null);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            GbVideoLiveItem.DataBean item = getItem(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.mIvLiveTvIcon.setImageURI(item.getLogo());
            viewHolder.mTvLiveTvTitle.setText(item.getName());
            // Both branches set visibility because holders are recycled. A holder bound at
            // position 0 gets GONE, and if it is later reused at position 3 it must be made
            // VISIBLE again, or the view would stay hidden there.
            if (position == 0) {
                viewHolder.mFirstItemMargin.setVisibility(View.GONE);
            } else {
                viewHolder.mFirstItemMargin.setVisibility(View.VISIBLE);
            }
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_live_tv_icon)
        SimpleDraweeView mIvLiveTvIcon;
        @BindView(R.id.tv_live_tv_title)
        TextView mTvLiveTvTitle;
        @BindView(R.id.guide_line)
        View mFirstItemMargin;
        @BindView(R.id.view_space)
        View mViewSpace;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
