/*
 * Fills SummaryAmountLayout's six view fields from child views found by ID, and nulls them again
 * on unbind. The one-argument constructor searches the target's own children. The binding can be
 * unbound once.
 */
package com.evmetro.znj.locallife.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;

public class SummaryAmountLayout_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the bindings are gone.
   */
  private SummaryAmountLayout target;

  @UiThread
  public SummaryAmountLayout_ViewBinding(SummaryAmountLayout target) {
    // Uses the target as its own search root, as ButterKnife.bind(this) does in the layout.
    this(target, target);
  }

  @UiThread
  public SummaryAmountLayout_ViewBinding(SummaryAmountLayout target, View source) {
    this.target = target;

    // Each view is required. A missing ID or the wrong class throws an IllegalStateException
    // naming the field.
    target.mOrderTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_total_cost, "field 'mOrderTotalAmount'", MoneyTextView.class);
    target.mUseCouponsAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon, "field 'mUseCouponsAmount'", PlaceHolderTextView.class);
    target.mShippingFeeTextView = Utils.findRequiredViewAsType(source, R.id.tv_free_included, "field 'mShippingFeeTextView'", TextView.class);
    target.mUseRedEnvelopesAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_red, "field 'mUseRedEnvelopesAmount'", PlaceHolderTextView.class);
    // The two deduction containers are the views the layout hides in onFinishInflate, so they must
    // be bound before that code runs.
    target.mCouponsContainer = Utils.findRequiredViewAsType(source, R.id.promo_coupons_container, "field 'mCouponsContainer'", RelativeLayout.class);
    target.mRedEnvelopeContainer = Utils.findRequiredViewAsType(source, R.id.promo_red_envelope_container, "field 'mRedEnvelopeContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryAmountLayout target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every amount setter on the layout would throw a NullPointerException when it
    // touches its view.
    target.mOrderTotalAmount = null;
    target.mUseCouponsAmount = null;
    target.mShippingFeeTextView = null;
    target.mUseRedEnvelopesAmount = null;
    target.mCouponsContainer = null;
    target.mRedEnvelopeContainer = null;
  }
}
