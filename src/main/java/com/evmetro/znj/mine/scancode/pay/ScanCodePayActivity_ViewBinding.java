/*
 * Binds ScanCodePayActivity's toolbar, shop name, amount field, balance label and code layout by
 * id and type, and sends taps on the confirm view to onClickPay. Views come from the decor view
 * unless a root is given, and a missing or mistyped one throws during binding. unbind nulls the
 * five fields, detaches the confirm listener and throws if called twice.
 */
package com.evmetro.znj.mine.scancode.pay;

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
import com.evmetro.znj.mine.scancode.pay.widget.ScanPhoneVCodeLayout;

public class ScanCodePayActivity_ViewBinding implements Unbinder {
  private ScanCodePayActivity target;

  /**
   * The confirm view has no field in the activity, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View view2131690002;

  @UiThread
  public ScanCodePayActivity_ViewBinding(ScanCodePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodePayActivity_ViewBinding(final ScanCodePayActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.scan_pay_shop_name, "field 'mShopName'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.scan_pay_amount, "field 'mAmount'", EditText.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.scan_pay_balance, "field 'mBalance'", TextView.class);
    target.mVCodeLayout = Utils.findRequiredViewAsType(source, R.id.scan_pay_vcode_layout, "field 'mVCodeLayout'", ScanPhoneVCodeLayout.class);
    view = Utils.findRequiredView(source, R.id.scan_pay_confirm, "method 'onClickPay'");
    view2131690002 = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap is less likely to
    // start two payment flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShopName = null;
    target.mAmount = null;
    target.mBalance = null;
    target.mVCodeLayout = null;

    view2131690002.setOnClickListener(null);
    view2131690002 = null;
  }
}
