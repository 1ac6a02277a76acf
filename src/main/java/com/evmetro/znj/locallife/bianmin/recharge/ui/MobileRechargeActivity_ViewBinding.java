/*
 * ButterKnife Unbinder for MobileRechargeActivity. The constructor looks up seven views into the
 * activity's fields and wires the pay button to target.pay() through a DebouncingOnClickListener.
 * The button is kept in view2131296194 so that unbind can remove its listener. unbind clears the
 * target first, so a second call throws IllegalStateException, and then nulls every field.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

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

public class MobileRechargeActivity_ViewBinding implements Unbinder {
  private MobileRechargeActivity target;

  private View view2131296194;

  @UiThread
  public MobileRechargeActivity_ViewBinding(MobileRechargeActivity target) {
    // The window's decor view is used as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileRechargeActivity_ViewBinding(final MobileRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.bianmin_huafei_phone, "field 'mPhone'", EditText.class);
    target.mAmounts = Utils.findRequiredViewAsType(source, R.id.bianmin_huafei_amounts, "field 'mAmounts'", RadioGroup.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.bianmin_huafei_discount, "field 'mDiscount'", TextView.class);
    target.mSale = Utils.findRequiredViewAsType(source, R.id.bianmin_huafei_chongzhi_sale, "field 'mSale'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.bianmin_huafei_hint, "field 'mHint'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.bianmin_huafei_balance, "field 'mBalance'", TextView.class);
    // Failing to find the pay button throws, and the message names the bound method 'pay'.
    view = Utils.findRequiredView(source, R.id.bianmin_huafei_pay, "method 'pay'");
    view2131296194 = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // calls pay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhone = null;
    target.mAmounts = null;
    target.mDiscount = null;
    target.mSale = null;
    target.mHint = null;
    target.mBalance = null;

    // Removing the listener also drops its reference to the activity; the button field is then
    // cleared.
    view2131296194.setOnClickListener(null);
    view2131296194 = null;
  }
}
