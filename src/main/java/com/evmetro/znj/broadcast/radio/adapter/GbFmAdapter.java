/*
 * Renders an FM program list as a RecyclerView of GbForumInfo rows under a single advertising
 * header built from a list of AdInfo. The base RecyclerArrayAdapter decides which positions are
 * header or item rows, and it calls the create and bind hooks here. Item rows show a logo, name,
 * description and a live or on-demand badge. The header feeds the ad list to an AdBanner and
 * starts it scrolling.
 */
package com.evmetro.znj.broadcast.radio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.main.model.GbForumInfo;

import java.util.List;

public class GbFmAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, GbForumInfo, List<AdInfo>, Void> {
    private Context mContext;
    /**
     * Bit mask tested against getIsLive(); only the lowest bit marks a live program.
     */
    private final int LIVE = 1;

    public GbFmAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root's layout params from the XML are not
        // applied.
        View view = View.inflate(mContext, R.layout.fm_hotinteract_view, null);
        return new FMHotInteractViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.gbfm_header_view, null);
        return new FMHeadViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The instanceof check already rejects null, and any other holder type is left untouched.
        if (holder != null && holder instanceof FMHotInteractViewHolder) {
            FMHotInteractViewHolder viewHolder = (FMHotInteractViewHolder) holder;
            GbForumInfo item = getItem(position);
            // The anchor line is hidden, though its text is still filled in below.
            viewHolder.mAnchor.setVisibility(View.GONE);
            viewHolder.mThumbnail.setImageURI(item.getProgramLogo());
            viewHolder.mTitle.setText(item.getName());
            viewHolder.mDesc.setText(item.getDescription());
			// An empty or missing user name becomes an empty string before it is formatted into
			// the anchor label.
			String userName =  StringUtils.isEmpty(item.getUserName()) ? "" : item.getUserName();
            viewHolder.mAnchor.setText(mContext.getString(R.string.fm_anchor, userName));
            //现场直播，有直播标识
            boolean isLive = (item.getIsLive() & LIVE) == LIVE;
            viewHolder.mLiveOrDemand.setText(isLive ? R.string.fm_living : R.string.fm_vod);
            int color = isLive ? R.color.color_ff9c9c_red : R.color.color_ababff_bule;
            viewHolder.mLiveOrDemand.setDefaultFillColor(color);
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        if (holder != null && holder instanceof FMHeadViewHolder) {
            List<AdInfo> header = getHeader();
            FMHeadViewHolder headerViewHolder = (FMHeadViewHolder) holder;
            // Each new binding resets the banner with the current header list and restarts auto
            // scrolling.
            headerViewHolder.mAdContainer.setData(header);
            headerViewHolder.mAdContainer.setShowRightTitle(true);
            headerViewHolder.mAdContainer.startAutoScroll();
        }
    }

    public static class FMHotInteractViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_fm_image)
        SimpleDraweeView mThumbnail;
        @BindView(R.id.item_fm_live_demand)
        AwesomeTextView mLiveOrDemand;
        @BindView(R.id.item_fm_title)
        TextView mTitle;
        @BindView(R.id.item_fm_anchor)
        TextView mAnchor;
        @BindView(R.id.item_fm_desc)
        TextView mDesc;


        public FMHotInteractViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class FMHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.al_advert)
        public AdBanner mAdContainer;

        public FMHeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
