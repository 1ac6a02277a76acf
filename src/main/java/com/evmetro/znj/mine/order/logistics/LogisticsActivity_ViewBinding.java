/*
 * Binds LogisticsActivity's toolbar, carrier, tracking-number and step views from a root view,
 * checking each view's type, and nulls all four on unbind.
 */
package com.evmetro.znj.mine.order.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.logistics_company, "field 'mCompany'", TextView.class);
    target.mShippingNo = Utils.findRequiredViewAsType(source, R.id.logistics_shipping_no, "field 'mShippingNo'", TextView.class);
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.logistics_step_view, "field 'mStepView'", VerticalStepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivity target = this.target;
    // unbind works once; a repeat call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCompany = null;
    target.mShippingNo = null;
    target.mStepView = null;
  }
}
