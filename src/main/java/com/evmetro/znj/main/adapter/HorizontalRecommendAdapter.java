/*
 * Feeds a RecyclerView of recommended products. setData replaces an internal copy of the list, and
 * each row shows the thumbnail, name and formatted price. Tapping a row opens the product detail
 * for that item's goods id.
 */
package com.evmetro.znj.main.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地生活横向推荐商品
 */
public class HorizontalRecommendAdapter extends RecyclerView.Adapter<HorizontalRecommendAdapter.ViewHolder> {

    /**
     * Owned list: later changes to the caller's list do not appear until setData is called again.
     */
    private final List<ProductInfo> mData = new ArrayList<>();

    public void setData(List<ProductInfo> data) {
        mData.clear();
        // A null list is treated as empty, so the view shows no rows.
        if (data != null) {
            mData.addAll(data);
        }
        // Full refresh with no per-item change animations.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_horizontal_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ProductInfo info = mData.get(position);
        // The Fresco view loads the thumbnail URL asynchronously.
        holder.image.setImageURI(info.getThumbnail());
        holder.name.setText(info.getName());
        holder.price.setText(Tool.getString(info.getPrice()));
        // A new listener on each bind captures this row's product, so a recycled view always opens
        // the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only the goods id travels in the Bundle.
                bundle.putInt("intent_key_goods_id", info.getGoodsId());
                NavigationUtil.toProductDetail(holder.itemView.getContext(), bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;
        final TextView name;
        final TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused across binds.
            image = (SimpleDraweeView) itemView.findViewById(R.id.horizontal_recommend_image);
            name = (TextView) itemView.findViewById(R.id.horizontal_recommend_name);
            price = (TextView) itemView.findViewById(R.id.horizontal_recommend_price);
        }
    }
}
