/*
 * Binds WaterRechargePayActivity's ten view fields and attaches debounced click listeners that
 * call pay and verify. The submit view is bound twice: once into mSubmit, so the activity can
 * enable or disable it, and once for its pay listener. unbind nulls every field, detaches both
 * listeners and throws if it is called a second time.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class WaterRechargePayActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a repeated unbind.
   */
  private WaterRechargePayActivity target;

  /**
   * This and the next field keep the views that got click listeners, so unbind can detach them.
   */
  private View view2131296122;

  private View view2131296746;

  @UiThread
  public WaterRechargePayActivity_ViewBinding(WaterRechargePayActivity target) {
    // Uses the decor view as the root, which requires the content layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRechargePayActivity_ViewBinding(final WaterRechargePayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws on a missing id or wrong view type and names the field or method, so a
    // layout change shows up when binding.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.water_pay_account, "field 'mAccount'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.water_pay_user_name, "field 'mUserName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.water_pay_address, "field 'mAddress'", TextView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.water_pay_amount, "field 'mAmountView'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.water_pay_balance, "field 'mBalance'", TextView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.water_pay_error, "field 'mError'", TextView.class);
    // Bound as plain View because the activity only changes visibility on the verify box and the
    // enabled state on submit.
    target.mVerifyBox = Utils.findRequiredView(source, R.id.water_pay_verify_box, "field 'mVerifyBox'");
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.water_pay_verify_code, "field 'mVerifyCode'", EditText.class);
    target.mSubmit = Utils.findRequiredView(source, R.id.water_pay_submit, "field 'mSubmit'");
    // Same id as mSubmit, so the view whose clicks call pay is the one showValueToPay enables; a
    // disabled view receives no clicks.
    view = Utils.findRequiredView(source, R.id.water_pay_submit, "method 'pay'");
    view2131296122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.water_pay_verify, "method 'verify'");
    view2131296746 = view;
    // A click arriving before the previous one has been handled is dropped, avoiding back-to-back
    // verify calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterRechargePayActivity target = this.target;
    // Clearing target first makes a repeat call fail fast on the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAccount = null;
    target.mUserName = null;
    target.mAddress = null;
    target.mAmountView = null;
    target.mBalance = null;
    target.mError = null;
    target.mVerifyBox = null;
    target.mVerifyCode = null;
    target.mSubmit = null;

    // Listeners are removed so the views stop referencing target through them.
    view2131296122.setOnClickListener(null);
    view2131296122 = null;

    view2131296746.setOnClickListener(null);
    view2131296746 = null;
  }
}
