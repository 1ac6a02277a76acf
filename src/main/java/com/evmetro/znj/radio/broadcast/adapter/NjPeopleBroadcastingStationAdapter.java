/*
 * Binds a list of GbFMInfo station records to item views, each showing a logo image and a name.
 * onCreateItemViewHolder inflates the fm_hot_live layout and wraps it in MyViewHolder, whose
 * constructor binds the view fields. onBindItemViewHolder then fills those fields from the item at
 * that position and sets the left margin of the picture container, giving the first item a wider
 * margin than the rest.
 */
package com.evmetro.znj.radio.broadcast.adapter;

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
import com.evmetro.znj.main.model.GbFMInfo;

public class NjPeopleBroadcastingStationAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, GbFMInfo, Void, Void> {
    private Context mContext;

    public NjPeopleBroadcastingStationAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent here; the RecyclerView attaches it when it is
        // shown.
        View view = View.inflate(mContext, R.layout.fm_hot_live, null);
        return new MyViewHolder(view);
    }


    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder of any other type is left untouched.
        if (holder instanceof MyViewHolder) {
            GbFMInfo fmInfo = getItem(position);
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.mItemFmImage.setImageURI(fmInfo.getLogo());
            myViewHolder.mTvHotLiveTitle.setText(fmInfo.getName());
            // Both branches set the margin because holders are reused. A holder first bound at
            // position 0 gets a 15 dp left margin, and if it is later bound at position 3 it must
            // drop back to 10 dp. The cast requires the LinearLayout's parent in the layout to be
            // a FrameLayout.
            if (position == 0) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) myViewHolder.mLinearLayout.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dpToPixel(mContext, 15), 0, 0, 0);
                myViewHolder.mLinearLayout.setLayoutParams(layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) myViewHolder.mLinearLayout.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dpToPixel(mContext, 10), 0, 0, 0);
                myViewHolder.mLinearLayout.setLayoutParams(layoutParams);
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_fm_image)
        SimpleDraweeView mItemFmImage;
        @BindView(R.id.tv_hot_live_title)
        TextView mTvHotLiveTitle;
        @BindView(R.id.ll_pic_parent)
        LinearLayout mLinearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
