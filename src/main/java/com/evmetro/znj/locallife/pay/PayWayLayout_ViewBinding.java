/*
 * Binds the two text views of a PayWayLayout to their fields by id and clears them again on
 * unbind; the one-argument constructor searches the layout itself for the ids.
 */
package com.evmetro.znj.locallife.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;

public class PayWayLayout_ViewBinding implements Unbinder {
  private PayWayLayout target;

  @UiThread
  public PayWayLayout_ViewBinding(PayWayLayout target) {
    this(target, target);
  }

  @UiThread
  public PayWayLayout_ViewBinding(PayWayLayout target, View source) {
    this.target = target;

    target.mBalanceTextView = Utils.findRequiredViewAsType(source, R.id.pay_balance, "field 'mBalanceTextView'", PlaceHolderTextView.class);
    target.mPayWayTextView = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayWayTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayLayout target = this.target;
    // A second unbind call finds target already null and throws, so each binding is cleared at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalanceTextView = null;
    target.mPayWayTextView = null;
  }
}
