package com.evmetro.znj.mine.coupons.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * 优惠券列表；type 为 7 时（商品详情领券）每张券带“领取”按钮
 */
public class CouponsListAdapter extends RecyclerArrayAdapter<CouponsListAdapter.ViewHolder, CouponsInfo, Void, Void> {

    public static final int TYPE_OBTAIN = 7;

    public interface Callback {
        void obtainCoupons(int couponPosition);
    }

    private final int type;
    private Callback callback;

    public CouponsListAdapter(int type) {
        this.type = type;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LinearLayout itemView = new LinearLayout(parent.getContext());
        itemView.setOrientation(LinearLayout.HORIZONTAL);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(final ViewHolder holder, int position) {
        CouponsInfo info = getItem(position);
        holder.amount.setText(Util.getString(R.string.coupons_amount, Tool.getString(info.getAmount())));
        holder.name.setText(info.getName());
        holder.obtain.setVisibility(type == TYPE_OBTAIN ? View.VISIBLE : View.GONE);
        holder.obtain.setEnabled(true);
        holder.obtain.setText(R.string.coupons_obtain);
        holder.obtain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.obtainCoupons(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 领取成功之后，把该券的按钮改为“已领取”
     */
    public void updateObtainStatusButton(RecyclerView recyclerView, int couponPosition) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(couponPosition);
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).obtain.setEnabled(false);
            ((ViewHolder) holder).obtain.setText(R.string.coupons_obtained);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView amount;
        final TextView name;
        final TextView obtain;

        ViewHolder(LinearLayout itemView) {
            super(itemView);
            amount = new TextView(itemView.getContext());
            name = new TextView(itemView.getContext());
            obtain = new TextView(itemView.getContext());
            itemView.addView(amount);
            itemView.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            itemView.addView(obtain);
        }
    }
}
