/*
 * Connects RefundTipsLayout to its child TextView. The constructor looks up refund_tips under the
 * source view and assigns it to mTextTips, and unbind clears that field again. Unbinding a second
 * time is refused.
 */
package com.evmetro.znj.mine.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class RefundTipsLayout_ViewBinding implements Unbinder {
  private RefundTipsLayout target;

  @UiThread
  public RefundTipsLayout_ViewBinding(RefundTipsLayout target) {
    // The layout serves as its own search root for the child lookup.
    this(target, target);
  }

  @UiThread
  public RefundTipsLayout_ViewBinding(RefundTipsLayout target, View source) {
    this.target = target;

    // Throws if refund_tips is missing or is not a TextView. The quoted field name appears in that
    // error.
    target.mTextTips = Utils.findRequiredViewAsType(source, R.id.refund_tips, "field 'mTextTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundTipsLayout target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTips = null;
  }
}
