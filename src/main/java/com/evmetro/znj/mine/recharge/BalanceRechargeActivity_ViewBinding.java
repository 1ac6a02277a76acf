/*
 * Binds BalanceRechargeActivity's toolbar, amount field, payment group and submit button from a
 * root view, and routes submit-button clicks to the activity's submit method. The button view is
 * kept so that unbind can detach its click listener as well as null the fields.
 */
package com.evmetro.znj.mine.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class BalanceRechargeActivity_ViewBinding implements Unbinder {
  private BalanceRechargeActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View viewrecharge_submit_tv;

  @UiThread
  public BalanceRechargeActivity_ViewBinding(BalanceRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceRechargeActivity_ViewBinding(final BalanceRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mAmountEt = Utils.findRequiredViewAsType(source, R.id.recharge_amount_et, "field 'mAmountEt'", EditText.class);
    target.mPaymentsRg = Utils.findRequiredViewAsType(source, R.id.recharge_payments_rg, "field 'mPaymentsRg'", RadioGroup.class);
    // A single lookup serves both the field and the click binding, which is why the message names
    // both.
    view = Utils.findRequiredView(source, R.id.recharge_submit_tv, "field 'mSubmitTv' and method 'submit'");
    target.mSubmitTv = Utils.castView(view, R.id.recharge_submit_tv, "field 'mSubmitTv'", TextView.class);
    viewrecharge_submit_tv = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceRechargeActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAmountEt = null;
    target.mPaymentsRg = null;
    target.mSubmitTv = null;

    // Removing the listener means later clicks no longer call submit on the released activity.
    viewrecharge_submit_tv.setOnClickListener(null);
    viewrecharge_submit_tv = null;
  }
}
