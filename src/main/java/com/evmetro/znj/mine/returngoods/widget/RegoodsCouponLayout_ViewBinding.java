/*
 * Binds RegoodsCouponLayout's couponView field to the regoods_coupon_ll container inside source,
 * failing if that view is missing. unbind clears the field again and may only be called once.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class RegoodsCouponLayout_ViewBinding implements Unbinder {
  private RegoodsCouponLayout target;

  @UiThread
  public RegoodsCouponLayout_ViewBinding(RegoodsCouponLayout target) {
    // The layout itself is the source of its views.
    this(target, target);
  }

  @UiThread
  public RegoodsCouponLayout_ViewBinding(RegoodsCouponLayout target, View source) {
    this.target = target;

    target.couponView = Utils.findRequiredViewAsType(source, R.id.regoods_coupon_ll, "field 'couponView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegoodsCouponLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponView = null;
  }
}
