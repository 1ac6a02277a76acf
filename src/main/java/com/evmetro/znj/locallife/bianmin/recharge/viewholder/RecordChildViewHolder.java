/*
 * Holds one child row of the record list and fills its type, account, date and order-number text
 * views from a RecordChild in bindView.
 */
package com.evmetro.znj.locallife.bianmin.recharge.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.recharge.model.RecordChild;
import com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview.ChildViewHolder;

public class RecordChildViewHolder extends ChildViewHolder {
    @BindView(R.id.water_recharge_type_kind)
    TextView type;
    @BindView(R.id.water_recharge_account)
    TextView account;
    @BindView(R.id.water_recharge_date)
    TextView date;
    @BindView(R.id.water_recharge_order_sn)
    TextView order_sn;

    public RecordChildViewHolder(View itemView) {
        super(itemView);
        // The fields are bound once per holder here, so bindView can refill them each time the row
        // is reused.
        ButterKnife.bind(this, itemView);
    }

    public void bindView(@NonNull RecordChild child) {
        type.setText(child.getType());
        account.setText(child.getAccount());
        date.setText(child.getDate());
        order_sn.setText(child.getOrderSn());
    }
}
