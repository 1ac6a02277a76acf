/*
 * Binds SubmitLayout's amount view and submit button, and routes button clicks to the target's
 * onSubmit. unbind clears the fields and detaches the click listener. It may run only once.
 */
package com.evmetro.znj.locallife.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

public class SubmitLayout_ViewBinding implements Unbinder {
  private SubmitLayout target;

  /**
   * Kept so unbind can remove the listener from the same view it was attached to.
   */
  private View submitView;

  @UiThread
  public SubmitLayout_ViewBinding(SubmitLayout target) {
    this(target, target);
  }

  @UiThread
  public SubmitLayout_ViewBinding(final SubmitLayout target, View source) {
    this.target = target;

    target.mRealAmount = Utils.findRequiredViewAsType(source, R.id.pay_real_amount, "field 'mRealAmount'", MoneyTextView.class);
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    View view = Utils.findRequiredView(source, R.id.pay_submit, "field 'mSubmit' and method 'onSubmit'");
    target.mSubmit = Utils.castView(view, R.id.pay_submit, "field 'mSubmit'", Button.class);
    submitView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call onSubmit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealAmount = null;
    target.mSubmit = null;

    // Detaching here stops later clicks from reaching the released target.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
