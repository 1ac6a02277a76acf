/*
 * Lists daily reward entries under a header that shows the reward total, on top of
 * RecyclerArrayAdapter with DayProfitBean items and a String header. Each row shows the day text
 * and a MoneyTextView amount. Its colors are gray or red depending on whether the money string
 * reduces to "0". The header parses the getHeader() string into the total amount. It shows the
 * arrow only when the adapter's item list is non-empty. Both holders get their views from
 * ButterKnife in their constructors.
 */
package com.evmetro.znj.mine.invite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.invite.bean.DayProfitBean;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class InviteRewardDetailAdapter extends
        RecyclerArrayAdapter<RecyclerView.ViewHolder, DayProfitBean, String, Void> {

    /**
     * Stored by the constructor but not read by the methods below.
     */
    Context mContext;

    public InviteRewardDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invite_reward_detail, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            DayProfitBean item = getItem(position);
            itemHolder.mTime.setText(item.getDay());
            // The "0" test is made on the string returned by Tool.keepString2Int, so any money
            // value it reduces to "0" is drawn gray. Every other result is drawn red.
            String money = Tool.keepString2Int(item.getMoney());
            // Both base and symbol colors are set in each branch, so a recycled holder never keeps
            // the other state's colors.
            if ("0".equals(money)) {
                itemHolder.mMoney.setBaseColor(Util.resolveColor(R.color.color_999999_gray));
                itemHolder.mMoney.setSymbolColor(Util.resolveColor(R.color.color_999999_gray));
            } else {
                itemHolder.mMoney.setBaseColor(Util.resolveColor(R.color.bg_color_e52f17_red));
                itemHolder.mMoney.setSymbolColor(Util.resolveColor(R.color.bg_color_e52f17_red));
            }
            // The raw money string, not the keepString2Int result, is parsed: "12.50" becomes
            // 12.5. A non-numeric string makes Double.parseDouble throw NumberFormatException, and
            // an empty or null one skips setAmount.
            if (!TextUtils.isEmpty(item.getMoney())) {
                double amount = Double.parseDouble(item.getMoney());
                itemHolder.mMoney.setAmount(amount);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.invite_reward_detai_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // getAll returns the adapter's current item list, so the arrow depends on how many
            // rows exist when the header is bound.
            List<DayProfitBean> array = getAll();
            // The arrow is VISIBLE only when ListUtils.isEmpty rejects the list and it holds at
            // least one item. Otherwise it is GONE, which also frees its layout space.
            if ((!ListUtils.isEmpty(array)) && array.size() > 0) {
                headerHolder.mArrow.setVisibility(View.VISIBLE);
            } else {
                headerHolder.mArrow.setVisibility(View.GONE);
            }
            // A non-empty header such as "35.8" is shown as the amount 35.8. A non-numeric header
            // throws NumberFormatException. With an empty or null header, setAmount is not called.
            if (!TextUtils.isEmpty(getHeader())) {
                double amount = Double.parseDouble(getHeader());
                headerHolder.mTotalNums.setAmount(amount);
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_time_tv)
        TextView mTime;

        @BindView(R.id.item_money_tv)
        MoneyTextView mMoney;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * mArrow is toggled on each header bind, and mTotalNums receives the parsed header total.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.reward_detail_total_tv)
        MoneyTextView mTotalNums;

        @BindView(R.id.invite_item_arrow)
        ImageView mArrow;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
