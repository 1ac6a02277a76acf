/*
 * Connects AccountAndSecurityActivity's annotated fields and click handlers to the views of its
 * layout. The constructor looks up each view by id, casts it to the field's type and installs
 * debouncing click listeners that forward to the activity's methods. It keeps each clicked view in
 * a field. unbind reverses this once: it clears the fields, removes the listeners and drops the
 * activity reference.
 */
package com.evmetro.znj.mine.settings.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  private AccountAndSecurityActivity target;

  private View view2131296265;

  private View view2131296267;

  private View view2131296271;

  private View view2131296269;

  @UiThread
  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndSecurityActivity_ViewBinding(final AccountAndSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mUnloadPatternState = Utils.findRequiredViewAsType(source, R.id.account_unlock_pattern_state, "field 'mUnloadPatternState'", TextView.class);
    target.mPayPwdTextView = Utils.findRequiredViewAsType(source, R.id.account_pay_password, "field 'mPayPwdTextView'", TextView.class);
    // The fingerprint label is both a bound field and a click target, so it is found once and then
    // cast and given a listener.
    view = Utils.findRequiredView(source, R.id.account_fingerprint_password, "field 'mFingerprintPwdTextView' and method 'setFingerPrintPwd'");
    target.mFingerprintPwdTextView = Utils.castView(view, R.id.account_fingerprint_password, "field 'mFingerprintPwdTextView'", TextView.class);
    view2131296265 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's handling
    // has been reset on the main thread, so rapid taps trigger the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFingerPrintPwd();
      }
    });
    target.mFingerprintContainer = Utils.findRequiredViewAsType(source, R.id.account_fingerprint_password_container, "field 'mFingerprintContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.account_gesture_password, "method 'onLockPatternClick'");
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockPatternClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_update_login_password, "method 'modifyLoginPassword'");
    view2131296271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyLoginPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_pay_password_container, "method 'setPaymentPassword'");
    view2131296269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPaymentPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAndSecurityActivity target = this.target;
    // A second unbind throws. target is cleared before the fields are reset, so the binding holds
    // no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mUnloadPatternState = null;
    target.mPayPwdTextView = null;
    target.mFingerprintPwdTextView = null;
    target.mFingerprintContainer = null;

    // Listeners are removed from the kept views so they no longer call into the activity.
    view2131296265.setOnClickListener(null);
    view2131296265 = null;
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
    view2131296271.setOnClickListener(null);
    view2131296271 = null;
    view2131296269.setOnClickListener(null);
    view2131296269 = null;
  }
}
