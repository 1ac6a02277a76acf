/*
 * Fills the title, time and amount text views of a UserBalanceAdapter.ItemViewHolder from its item
 * view, and fails if any id is missing. unbind nulls them and drops the holder. A second unbind
 * throws.
 */
package com.evmetro.znj.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class UserBalanceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UserBalanceAdapter.ItemViewHolder target;

  @UiThread
  public UserBalanceAdapter$ItemViewHolder_ViewBinding(UserBalanceAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view is missing or has the wrong
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.user_balance_item_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.user_balance_item_time, "field 'time'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.user_balance_item_amount, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBalanceAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.amount = null;
  }
}
