/*
 * Fills a list row holder's four text views from the row layout, and unbind clears them. Unlike
 * the activity bindings, it has only the constructor that takes an explicit source view, since a
 * row has no window to search.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class CouponsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponsListAdapter.ViewHolder target;

  @UiThread
  public CouponsListAdapter$ViewHolder_ViewBinding(final CouponsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the row layout as a TextView, or construction throws an exception
    // naming the field.
    target.amount = Utils.findRequiredViewAsType(source, R.id.coupons_item_amount, "field 'amount'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.coupons_item_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.coupons_item_time, "field 'time'", TextView.class);
    target.obtain = Utils.findRequiredViewAsType(source, R.id.coupons_item_obtain, "field 'obtain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.name = null;
    target.time = null;
    target.obtain = null;
  }
}
