/*
 * Connects the six PromotionLayout view fields to their ids and routes clicks on the coupon and
 * envelope containers to onClickCoupons and onClickRedEnvelope. The two containers are also kept
 * in their own fields, so unbind can detach their listeners after the layout's fields are nulled.
 * unbind may run only once.
 */
package com.evmetro.znj.locallife.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class PromotionLayout_ViewBinding implements Unbinder {
  private PromotionLayout target;

  private View couponsClickView;
  private View envelopeClickView;

  @UiThread
  public PromotionLayout_ViewBinding(PromotionLayout target) {
    this(target, target);
  }

  @UiThread
  public PromotionLayout_ViewBinding(final PromotionLayout target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type, so the
    // layout must contain all six ids.
    view = Utils.findRequiredView(source, R.id.pay_coupons_container, "field 'mCouponsLayout' and method 'onClickCoupons'");
    target.mCouponsLayout = Utils.castView(view, R.id.pay_coupons_container, "field 'mCouponsLayout'", RelativeLayout.class);
    couponsClickView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoupons();
      }
    });
    target.mCouponsCount = Utils.findRequiredViewAsType(source, R.id.pay_coupons_count, "field 'mCouponsCount'", AwesomeTextView.class);
    target.mCouponsAmount = Utils.findRequiredViewAsType(source, R.id.pay_coupons_amount, "field 'mCouponsAmount'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_envelope_container, "field 'mEnvelopeContainer' and method 'onClickRedEnvelope'");
    target.mEnvelopeContainer = Utils.castView(view, R.id.pay_envelope_container, "field 'mEnvelopeContainer'", RelativeLayout.class);
    envelopeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRedEnvelope();
      }
    });
    target.mRedEnvelopeTotalAmount = Utils.findRequiredViewAsType(source, R.id.pay_envelope_total_amount, "field 'mRedEnvelopeTotalAmount'", AwesomeTextView.class);
    target.mEnveloperUseAmount = Utils.findRequiredViewAsType(source, R.id.pay_envelope_reduced_amount, "field 'mEnveloperUseAmount'", TextImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponsLayout = null;
    target.mCouponsCount = null;
    target.mCouponsAmount = null;
    target.mEnvelopeContainer = null;
    target.mRedEnvelopeTotalAmount = null;
    target.mEnveloperUseAmount = null;

    // Removing the listeners drops the anonymous classes' references to the captured target
    // layout.
    couponsClickView.setOnClickListener(null);
    couponsClickView = null;
    envelopeClickView.setOnClickListener(null);
    envelopeClickView = null;
  }
}
