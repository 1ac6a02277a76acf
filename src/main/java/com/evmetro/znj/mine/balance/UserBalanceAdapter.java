/*
 * Lists TradeInfo records. Each row inflates layout_item_user_balance, and ItemViewHolder fills in
 * the title, the formatted creation time and the signed amount of the item at its position.
 */
package com.evmetro.znj.mine.balance;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.balance.entity.TradeInfo;

/**
 * 余额收支记录
 */
public class UserBalanceAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, TradeInfo, Void, Void> {

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_user_balance, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindViewHolder(position);
    }

    /**
     * A non-static inner class, so bindViewHolder can call the adapter's getItem.
     */
    class ItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.user_balance_item_title)
        TextView title;
        @BindView(R.id.user_balance_item_time)
        TextView time;
        @BindView(R.id.user_balance_item_amount)
        TextView amount;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            TradeInfo info = getItem(position);
            title.setText(info.getTitle());
            // createTime is passed to formatTime as it is, with no conversion from seconds.
            time.setText(TimeUtils.formatTime(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
            // Only positive amounts get a "+" prefix. Negative ones already carry "-", so 12.5
            // shows "+12.5", -3.0 shows "-3.0" and 0.0 shows "0.0".
            amount.setText(info.getAmount() > 0 ? "+" + info.getAmount() : String.valueOf(info.getAmount()));
        }
    }
}
