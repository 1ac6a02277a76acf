/*
 * Shows a horizontal-style row of adverts, each as an image and a title, on top of
 * RecyclerArrayAdapter, which supplies getItem. Binding gives the first row a 15dp left margin and
 * every other row 10dp, so the list starts with a wider gap than the gap between rows.
 */
package com.evmetro.znj.main.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;

public class SelectedContentAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, AdInfo, Void, Void> {

    private Context mContext;

    public SelectedContentAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so its root layout parameters are not resolved
        // against the RecyclerView.
        View view = View.inflate(mContext, R.layout.fm_pickout, null);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof MyViewHolder) {
            AdInfo adInfo = getItem(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.mItemFmImage.setImageURI(adInfo.getImgUrl());
            viewHolder.mTvHotLiveTitle.setText(adInfo.getAdTitle());
            // Both branches set the margin, so a holder recycled from position 0 to a later
            // position gets 10dp back instead of keeping 15dp.
            if (position == 0) {
                // The container's parent must be a FrameLayout, or this cast fails.
                FrameLayout.LayoutParams layoutParams =
                        (FrameLayout.LayoutParams) viewHolder.mLLFmPickOut.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dpToPixel(mContext, 15), 0, 0, 0);
                viewHolder.mLLFmPickOut.setLayoutParams(layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams =
                        (FrameLayout.LayoutParams) viewHolder.mLLFmPickOut.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dpToPixel(mContext, 10), 0, 0, 0);
                viewHolder.mLLFmPickOut.setLayoutParams(layoutParams);
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_fm_image)
        SimpleDraweeView mItemFmImage;
        @BindView(R.id.tv_pickout_des)
        TextView mTvHotLiveTitle;
        @BindView(R.id.ll_fm_pick_out)
        LinearLayout mLLFmPickOut;

        public MyViewHolder(View view) {
            super(view);
            // Fills the three view fields through the matching
            // SelectedContentAdapter$MyViewHolder_ViewBinding as soon as the holder is created.
            ButterKnife.bind(this, view);
        }

    }

}
