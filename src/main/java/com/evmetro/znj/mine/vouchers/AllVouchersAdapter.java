/*
 * Renders one row per VouchersItem: the goods name with its card count, the end date, and the card
 * codes, one per line. The status given at construction only picks the name's text color, one for
 * status 0 and another for any other status. Rows come from RecyclerArrayAdapter's item list
 * through getItem. The ViewHolder caches the three text views.
 */
package com.evmetro.znj.mine.vouchers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * 消费券列表：每项为一个订单的商品及其消费券
 */
public class AllVouchersAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, VouchersItem, Object, Object> {

    private final Context mContext;
    /**
     * Status of the list being shown; only compared with 0.
     */
    private final int status;

    public AllVouchersAdapter(Context context, int status) {
        mContext = context;
        this.status = status;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_vouchers, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        VouchersItem item = getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null or empty card list counts as 0, which skips the code loop; e.g. name "Gift" with
        // 3 cards shows "Gift (3张)".
        int count = ListUtils.isEmpty(item.getGoodsCardList()) ? 0 : item.getGoodsCardList().size();
        viewHolder.name.setText(item.getGoodsName() + " (" + count + "张)");
        // The label string comes first, followed by the end time formatted as yyyy-MM-dd.
        viewHolder.endTime.setText(Util.getString(R.string.vouchers_end_time) + TimeUtils.converToDateStr(item.getEndTime(), "yyyy-MM-dd"));
        viewHolder.name.setTextColor(Util.resolveColor(status == 0 ? R.color.font_color_333333_gray : R.color.font_color_999999_gray));
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // A newline goes before every code but the first, so 2 cards give "label A\nlabel B"
            // with no trailing newline. Each card number passes through Tool.formString first.
            codes.append(i > 0 ? "\n" : "").append(Util.getString(R.string.vouchers_code_label)).append(" ")
                    .append(Tool.formString(item.getGoodsCardList().get(i).getCardSn()));
        }
        // With no cards the builder is empty, which also clears codes left on a recycled row.
        viewHolder.codes.setText(codes);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView endTime;
        TextView codes;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_all_vouchers_name);
            endTime = (TextView) itemView.findViewById(R.id.item_all_vouchers_end_time);
            codes = (TextView) itemView.findViewById(R.id.item_all_vouchers_codes);
        }
    }
}
