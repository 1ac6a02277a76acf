/*
 * Binds the two AwesomeTextView fields of TradingSuccessAdapter.HeaderViewHolder to views found
 * under a source view, and clears them on unbind. Utils.findRequiredViewAsType looks each one up
 * by id and type, and fails when a required view is missing.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class TradingSuccessAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private TradingSuccessAdapter.HeaderViewHolder target;

  @UiThread
  public TradingSuccessAdapter$HeaderViewHolder_ViewBinding(
      TradingSuccessAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mQueryOrder = Utils.findRequiredViewAsType(source, R.id.query_order, "field 'mQueryOrder'", AwesomeTextView.class);
    target.mGoon = Utils.findRequiredViewAsType(source, R.id.go_on, "field 'mGoon'", AwesomeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingSuccessAdapter.HeaderViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call on the same binding throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQueryOrder = null;
    target.mGoon = null;
  }
}
