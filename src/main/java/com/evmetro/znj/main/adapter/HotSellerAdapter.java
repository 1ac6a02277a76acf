/*
 * Feeds a RecyclerView of popular-seller ads. setData swaps in a copy of the AdInfo list, and each
 * row shows the ad image and title. A tap hands the whole AdInfo to NavigationUtil.toCommonAd.
 */
package com.evmetro.znj.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 人气商家
 */
public class HotSellerAdapter extends RecyclerView.Adapter<HotSellerAdapter.ViewHolder> {

    private final List<AdInfo> mData = new ArrayList<>();

    /**
     * Null clears the list; otherwise the items are copied, then the whole view refreshes.
     */
    public void setData(List<AdInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_seller, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AdInfo adInfo = mData.get(position);
        holder.image.setImageURI(adInfo.getImgUrl());
        holder.title.setText(adInfo.getAdTitle());
        // Set again on every bind so the click targets the ad this recycled row now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toCommonAd(holder.itemView.getContext(), adInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // Found once when the holder is created, not on every bind.
            image = (SimpleDraweeView) itemView.findViewById(R.id.hot_seller_image);
            title = (TextView) itemView.findViewById(R.id.hot_seller_title);
        }
    }
}
