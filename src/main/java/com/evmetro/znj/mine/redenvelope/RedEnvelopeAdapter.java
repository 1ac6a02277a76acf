/*
 * Lists red envelopes between a header showing a total amount and a footer text, and in type 5
 * lets the user check envelopes within amount limits. Check state lives in checkedMap, keyed by
 * envelope id, not in the rows. Each bind redraws the checkbox from the map, and each tap updates
 * the map first. canCheck adds the new amount to the checked sum and compares it with
 * maxDeductibleAmount and totalAmount before allowing a check. getCheckedRedEnvelopes reads the
 * map for the caller.
 */
package com.evmetro.znj.mine.redenvelope;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 红包列表：头部为红包总额度，尾部为提示文字；type 为 5 时可勾选下单要用的红包
 */
public class RedEnvelopeAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, RedEnvelopeInfo, Double, String> {

    private final int type;
    private final double totalAmount;
    /**
     * Zero or negative means no cap. Set it before the user starts checking, because canCheck
     * reads it on every tap.
     */
    private double maxDeductibleAmount;
    /**
     * Keyed by id, so the same envelope cannot be counted twice. Insertion order makes
     * getCheckedRedEnvelopes return envelopes in the order they were checked.
     */
    private final Map<Integer, RedEnvelopeInfo> checkedMap = new LinkedHashMap<>();

    public RedEnvelopeAdapter(int type) {
        // No total limit and nothing preselected: a totalAmount of 0 turns off that check in
        // canCheck.
        this(type, 0, null);
    }

    public RedEnvelopeAdapter(int type, double totalAmount, Map<Integer, RedEnvelopeInfo> selectedRedEnvelopeMap) {
        this.type = type;
        this.totalAmount = totalAmount;
        if (selectedRedEnvelopeMap != null) {
            // The entries are copied, so later changes to the caller's map do not alter this
            // adapter's selection.
            checkedMap.putAll(selectedRedEnvelopeMap);
        }
    }

    public void setMaxDeductibleAmount(double maxDeductibleAmount) {
        this.maxDeductibleAmount = maxDeductibleAmount;
    }

    public ArrayList<RedEnvelopeInfo> getCheckedRedEnvelopes() {
        // Returns a new list on each call; changing that list does not change the selection.
        return new ArrayList<>(checkedMap.values());
    }

    private double checkedAmount() {
        double amount = 0;
        for (RedEnvelopeInfo info : checkedMap.values()) {
            amount = Tool.add(amount, info.getAmount(), 2);
        }
        return amount;
    }

    /**
     * 勾选后的总额不超过最大可抵扣金额和待抵扣金额时才可勾选
     */
    private boolean canCheck(RedEnvelopeInfo info) {
        // Example: checked envelopes of 5 and 10 plus this one of 8 give 23. With a cap of 20 the
        // check is refused; with a cap of 0 and a totalAmount of 30 it is allowed.
        double amount = Tool.add(checkedAmount(), info.getAmount(), 2);
        if (maxDeductibleAmount > 0 && amount > maxDeductibleAmount) {
            return false;
        }
        return totalAmount <= 0 || amount <= totalAmount;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_envelope_text, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextHolder) holder).text.setText(Util.getString(R.string.red_envelope_total_amount) + Tool.getString(getHeader()));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_envelope_text, parent, false));
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextHolder) holder).text.setText(getFooter());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_envelope, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RedEnvelopeInfo info = getItem(position);
        final ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.amount.setText(Util.getString(R.string.rmb) + Tool.getString(info.getAmount()));
        // Types 3 and 4 show the amount in gray; every other type shows it in red.
        itemHolder.amount.setTextColor(Util.resolveColor(type == 3 || type == 4 ? R.color.font_color_999999_gray
                : R.color.font_color_e52f17_red));
        if (type != 5) {
            itemHolder.checkbox.setVisibility(View.GONE);
            // Rows of other types show the amount only and do not respond to taps.
            itemHolder.itemView.setOnClickListener(null);
            return;
        }
        itemHolder.checkbox.setVisibility(View.VISIBLE);
        // Redrawn from the map on every bind, because holders are recycled across positions.
        setChecked(itemHolder.checkbox, checkedMap.containsKey(info.getId()));
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking is always allowed. A new check is kept only if canCheck passes;
                // otherwise the tap changes nothing and the box stays empty.
                if (checkedMap.containsKey(info.getId())) {
                    checkedMap.remove(info.getId());
                } else if (canCheck(info)) {
                    checkedMap.put(info.getId(), info);
                }
                setChecked(itemHolder.checkbox, checkedMap.containsKey(info.getId()));
            }
        });
    }

    private void setChecked(ImageView checkbox, boolean checked) {
        checkbox.setSelected(checked);
        checkbox.setImageResource(checked ? R.drawable.icon_checkbox_selected : R.drawable.icon_checkbox_normal);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView amount;
        ImageView checkbox;

        ItemHolder(View itemView) {
            super(itemView);
            amount = (TextView) itemView.findViewById(R.id.item_red_envelope_amount);
            checkbox = (ImageView) itemView.findViewById(R.id.item_red_envelope_checkbox);
        }
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        TextView text;

        TextHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.item_red_envelope_text);
        }
    }
}
