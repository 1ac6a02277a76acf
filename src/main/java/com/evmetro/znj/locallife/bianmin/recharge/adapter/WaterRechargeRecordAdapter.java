/*
 * Feeds payment records into an expandable RecyclerView: each PayRecord is a parent row, and its
 * RecordChild items are child rows. The ExpandableRecyclerAdapter base receives the parent list
 * and calls the create and bind methods below. This class only inflates the group and child
 * layouts and hands each item to its holder's bindView.
 */
package com.evmetro.znj.locallife.bianmin.recharge.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayRecord;
import com.evmetro.znj.locallife.bianmin.recharge.model.RecordChild;
import com.evmetro.znj.locallife.bianmin.recharge.viewholder.RecordChildViewHolder;
import com.evmetro.znj.locallife.bianmin.recharge.viewholder.RecordGroupViewHolder;
import com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview.ExpandableRecyclerAdapter;

import java.util.List;

public class WaterRechargeRecordAdapter extends ExpandableRecyclerAdapter
        <PayRecord, RecordChild, RecordGroupViewHolder, RecordChildViewHolder>{

    /**
     * The list is passed straight to the base class and must not be null.
     */
    public WaterRechargeRecordAdapter(@NonNull List<PayRecord> parentList) {
        super(parentList);
    }

    @NonNull
    @Override
    public RecordGroupViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View view = LayoutInflater.from(parentViewGroup.getContext())
                .inflate(R.layout.layout_water_recharge_record_group_item, parentViewGroup, false);
        return new RecordGroupViewHolder(view);
    }

    @NonNull
    @Override
    public RecordChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        View view = LayoutInflater.from(childViewGroup.getContext())
                .inflate(R.layout.layout_water_recharge_record_child_item, childViewGroup, false);
        return new RecordChildViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(@NonNull RecordGroupViewHolder parentViewHolder, int position, @NonNull PayRecord parent) {
            // position and viewType are ignored; each row's look depends only on the item given to
            // bindView.
            parentViewHolder.bindView(parent);
    }

    @Override
    public void onBindChildViewHolder(@NonNull RecordChildViewHolder childViewHolder, int parentPosition, int childPosition,
            @NonNull RecordChild child) {
         childViewHolder.bindView(child);
    }
}
