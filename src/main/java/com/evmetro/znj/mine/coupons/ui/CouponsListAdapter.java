/*
 * Renders coupons as rows of amount, name and validity dates, and adds a per-row obtain button for
 * the obtain type. A tap on that button is reported by adapter position through Callback. Once the
 * host confirms, updateObtainStatusButton records the coupon in a set and switches the visible row
 * to its obtained state. Later binds read the set, so a recycled row shows the right state. The
 * type is fixed at construction.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * 优惠券列表；type 为 7 时（商品详情领券）每张券带“领取”按钮
 */
public class CouponsListAdapter extends RecyclerArrayAdapter<CouponsListAdapter.ViewHolder, CouponsInfo, Void, Void> {

    /**
     * Only this type value makes the obtain button visible; the values the screens pass (1, 2 and
     * 3) all hide it.
     */
    public static final int TYPE_OBTAIN = 7;

    public interface Callback {
        void obtainCoupons(int couponPosition);
    }

    private final int type;
    private Callback callback;
    /**
     * CouponsInfo declares no equals or hashCode, so a coupon matches only when it is the same
     * instance the adapter holds.
     */
    private final Set<CouponsInfo> obtainedCoupons = new HashSet<CouponsInfo>();

    public CouponsListAdapter(int type) {
        this.type = type;
    }

    /**
     * The callback may stay null; taps are then ignored.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(final ViewHolder holder, int position) {
        CouponsInfo info = getItem(position);
        holder.amount.setText(Util.getString(R.string.coupons_amount, Tool.getString(info.getAmount())));
        holder.name.setText(info.getName());
        // Both ends of the validity window are formatted as year.month.day from the stored long
        // times.
        holder.time.setText(Util.getString(R.string.wallet_coupons_valid_time,
                TimeUtils.formatTime(info.getBeginTime(), "yyyy.MM.dd"), TimeUtils.formatTime(info.getEndTime(), "yyyy.MM.dd")));
        holder.obtain.setVisibility(type == TYPE_OBTAIN ? View.VISIBLE : View.GONE);
        // Enabled state and text are set on every bind, since a recycled holder may still show
        // another coupon's obtained state.
        boolean obtained = obtainedCoupons.contains(info);
        holder.obtain.setEnabled(!obtained);
        holder.obtain.setText(obtained ? R.string.coupons_obtained : R.string.coupons_obtain);
        // A new listener per bind replaces the one left from the holder's previous item.
        holder.obtain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The position is read at tap time rather than captured at bind, so it stays
                    // correct after items move. It can be NO_POSITION during layout changes, which
                    // updateObtainStatusButton checks for.
                    callback.obtainCoupons(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 领取成功之后，把该券的按钮改为“已领取”
     */
    public void updateObtainStatusButton(RecyclerView recyclerView, int couponPosition) {
        // NO_POSITION is skipped here so it is never passed to getItem as an index.
        if (couponPosition != RecyclerView.NO_POSITION) {
            obtainedCoupons.add(getItem(couponPosition));
        }
        // Only an on-screen holder is changed directly. An off-screen row returns null and fails
        // the instanceof test, then takes its state from the set when it is bound again.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(couponPosition);
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).obtain.setEnabled(false);
            ((ViewHolder) holder).obtain.setText(R.string.coupons_obtained);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they are ready before
     * onBindItemViewHolder runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupons_item_amount)
        TextView amount;
        @BindView(R.id.coupons_item_name)
        TextView name;
        @BindView(R.id.coupons_item_time)
        TextView time;
        @BindView(R.id.coupons_item_obtain)
        TextView obtain;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
