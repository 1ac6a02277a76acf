/*
 * Lists recharge groups in swipeable rows for a group-choosing activity, which owns every action.
 * The adapter only renders rows and forwards edit, delete and select taps to the activity with the
 * row position. The selected group is highlighted by comparing each group's id with the activity's
 * selected id during binding. The highlight therefore changes only when rows are rebound, for
 * example after setData.
 */
package com.evmetro.znj.locallife.bianmin.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.evmetro.lib.utils.ColorUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeGroup;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeGroupChooseActivity;

import java.util.List;

public class RechargeGroupListAdapter extends RecyclerView.Adapter<RechargeGroupListAdapter.ItemViewHolder> {

  private List<RechargeGroup> mData;
  private final WaterRechargeGroupChooseActivity waterRechargeGroupChooseActivity;

  public RechargeGroupListAdapter(WaterRechargeGroupChooseActivity waterRechargeGroupChooseActivity) {
    this.waterRechargeGroupChooseActivity = waterRechargeGroupChooseActivity;
  }

  public void setData(List<RechargeGroup> data) {
    mData = data;
    notifyDataSetChanged();
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new ItemViewHolder(
        inflater.inflate(R.layout.layout_bianmin_group_item, parent, false));
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    holder.bindViewHolder(position);
  }

  @Override
  public int getItemCount() {
    if (mData != null) {
      return mData.size();
    } else {
      return 0;
    }
  }

  class ItemViewHolder extends AbstractItemViewHolder {
    @BindView(R.id.bianmin_group_name)
    TextView mGroupName;
    @BindView(R.id.recharge_swipe)
    SwipeLayout swipeLayout;
    @BindView(R.id.recharge_group_edit)
    View edit;
    @BindView(R.id.recharge_group_del)
    View del;
    @BindView(R.id.bianmin_group_name_box)
    View box;

    public ItemViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bindViewHolder(final int position) {
      // A null activity leaves the row unbound, since every listener below calls into it.
      if (waterRechargeGroupChooseActivity == null) {
        return;
      }
      RechargeGroup group = mData.get(position);
      // The name is red when this group's id equals the activity's selected id and gray otherwise;
      // getGroupId must be non-null because equals is called on it.
      mGroupName.setTextColor(group.getGroupId().
          equals(waterRechargeGroupChooseActivity.getSelectedGroupId()) ? ColorUtils.resolveColor(R.color.font_color_e52f17_red, mGroupName.getContext())
          : ColorUtils.resolveColor(R.color.font_color_333333_gray, mGroupName.getContext()));
      mGroupName.setText(group.getName());
      edit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Old listeners from earlier taps on this reused holder are dropped, and the new one
          // acts only once, after the swipe has closed.
          swipeLayout.removeAllSwipeListener();
          swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            private boolean handled;

            @Override
            public void onClose(SwipeLayout layout) {
              super.onClose(layout);
              if (handled) {
                return;
              }
              handled = true;
              // position is the value captured at bind time, so the activity receives the row's
              // position as of the last bind.
              waterRechargeGroupChooseActivity.editGroupItem(position);
            }
          });
          swipeLayout.close();
        }
      });
      del.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // Unlike the account list, deletion starts at once without a confirmation dialog; the
          // holder is first marked non-recyclable.
          setIsRecyclable(false);
          waterRechargeGroupChooseActivity.delGroupItem(position);
        }
      });
      box.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          waterRechargeGroupChooseActivity.selectGroupItem(position);
        }
      });
    }

  }
}
