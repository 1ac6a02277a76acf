/*
 * Displays a RecyclerView list whose row count, row types and view holders all come from one
 * LocalLifeModel, so the adapter mostly forwards calls to it. The first setLocalLifeModel call
 * installs the model, and later calls hand the new model to its setData. Each such call, and each
 * append of hot-recommend data, is followed by a full refresh.
 */
package com.evmetro.znj.main.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.main.model.LocalLifeModel;

import java.util.List;

public class LocalLifeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LocalLifeModel mLocalLifeModel;

    public LocalLifeAdapter(@NonNull Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a model the base adapter's default type is returned, matching the count of 0
        // reported by getItemCount.
        if (mLocalLifeModel != null)
            return mLocalLifeModel.getType(position);
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The model builds the holder for the type. onBindViewHolder casts each holder to
        // AbstractItemViewHolder, so the model must return holders of that kind that bind
        // themselves by position.
        return mLocalLifeModel.getViewHolder(inflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AbstractItemViewHolder) holder).bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        if (mLocalLifeModel != null)
            return mLocalLifeModel.getCount();
        return 0;
    }

    public void setLocalLifeModel(@NonNull LocalLifeModel model) {
        // The adapter keeps one model object: the first one passed in is stored, and any later one
        // is passed to that object's setData.
        if (mLocalLifeModel == null)
            mLocalLifeModel = model;
        else
            mLocalLifeModel.setData(model);
        notifyDataSetChanged();
    }

    public int getHotRecommendGoodId(int position) {
        ProductInfo item = mLocalLifeModel.getHotRecommendGoodItem(position);
        // Returns -1 when the model yields no hot-recommend item for the position.
        if (item != null)
            return item.getGoodsId();
        return -1;
    }

    public void addHotRecommendData(List<ProductInfo> data) {
        if (mLocalLifeModel != null) {
            mLocalLifeModel.addHotRecommendData(data);
            notifyDataSetChanged();
        }
    }
}
