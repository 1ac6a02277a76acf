/*
 * Connects RechargeGroupListAdapter.ItemViewHolder to the group row. The constructor finds the
 * name text, the edit and delete buttons, the tappable name box and the swipe layout in the source
 * view. unbind nulls those five fields after clearing target.
 */
package com.evmetro.znj.locallife.bianmin.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.evmetro.znj.R;

public class RechargeGroupListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RechargeGroupListAdapter.ItemViewHolder target;

  @UiThread
  public RechargeGroupListAdapter$ItemViewHolder_ViewBinding(RechargeGroupListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Typed lookups throw when the id is missing or the view has another type; edit, del and box
    // are plain Views, so they skip the type check.
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.bianmin_group_name, "field 'mGroupName'", TextView.class);
    target.edit = Utils.findRequiredView(source, R.id.recharge_group_edit, "field 'edit'");
    target.del = Utils.findRequiredView(source, R.id.recharge_group_del, "field 'del'");
    target.box = Utils.findRequiredView(source, R.id.bianmin_group_name_box, "field 'box'");
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.recharge_swipe, "field 'swipeLayout'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeGroupListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupName = null;
    target.edit = null;
    target.del = null;
    target.box = null;
    target.swipeLayout = null;
  }
}
