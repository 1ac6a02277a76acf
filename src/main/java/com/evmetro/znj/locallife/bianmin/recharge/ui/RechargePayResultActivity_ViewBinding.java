/*
 * ButterKnife Unbinder for RechargePayResultActivity. The constructor fills the toolbar, icon,
 * name, amount and details-container fields from the given root view, and unbind nulls them again.
 * The target is cleared first, so a repeated unbind throws IllegalStateException.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class RechargePayResultActivity_ViewBinding implements Unbinder {
  private RechargePayResultActivity target;

  @UiThread
  public RechargePayResultActivity_ViewBinding(RechargePayResultActivity target) {
    // The search root defaults to the window's decor view, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePayResultActivity_ViewBinding(RechargePayResultActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.recharge_result_icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.recharge_result_name, "field 'mName'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.recharge_result_amount, "field 'mAmount'", TextView.class);
    // mDetails must be a LinearLayout, since the activity appends its text rows to it.
    target.mDetails = Utils.findRequiredViewAsType(source, R.id.recharge_result_details, "field 'mDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePayResultActivity target = this.target;
    // Clearing the target before the fields makes the null check above reject a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIcon = null;
    target.mName = null;
    target.mAmount = null;
    target.mDetails = null;
  }
}
