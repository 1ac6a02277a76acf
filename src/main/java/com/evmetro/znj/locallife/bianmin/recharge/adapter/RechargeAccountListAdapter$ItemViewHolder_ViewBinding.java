/*
 * Connects RechargeAccountListAdapter.ItemViewHolder to the recharge-account row. The constructor
 * looks up the six views by id in the source view and stores them in the holder's fields. unbind
 * sets all six back to null, clearing target first so that a second unbind fails.
 */
package com.evmetro.znj.locallife.bianmin.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.evmetro.znj.R;

public class RechargeAccountListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RechargeAccountListAdapter.ItemViewHolder target;

  @UiThread
  public RechargeAccountListAdapter$ItemViewHolder_ViewBinding(RechargeAccountListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view has a different type, so the row
    // layout must provide every one of these views.
    target.number = Utils.findRequiredViewAsType(source, R.id.recharge_account_number, "field 'number'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.recharge_account_group, "field 'group'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.recharge_account_edit, "field 'edit'", ImageView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.recharge_account_del, "field 'del'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.recharge_swipe, "field 'swipeLayout'", SwipeLayout.class);
    // content is only needed as a plain View, so it is looked up without a type check.
    target.content = Utils.findRequiredView(source, R.id.recharge_account_content, "field 'content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAccountListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.group = null;
    target.edit = null;
    target.del = null;
    target.swipeLayout = null;
    target.content = null;
  }
}
