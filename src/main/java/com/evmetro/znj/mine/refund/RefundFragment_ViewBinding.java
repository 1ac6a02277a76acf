/*
 * Connects RefundFragment's view fields and click handlers to the views found in the given source
 * view. Each field is looked up by id and cast to its declared type, and five views get debounced
 * click listeners that call the fragment's handler methods. The views that got listeners are kept
 * in fields so unbind can detach them. Unbind may run only once: it throws if the target is
 * already cleared, then nulls every bound field and removes each listener.
 */
package com.evmetro.znj.mine.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class RefundFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private RefundFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners later.
   */
  private View view2131297995;
  private View view2131297988;
  private View view2131297990;
  private View view2131296923;
  private View view2131297992;

  @UiThread
  public RefundFragment_ViewBinding(final RefundFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing from source or the view
    // has the wrong type.
    target.mBankCardContainer = Utils.findRequiredViewAsType(source, R.id.refund_bank_card_layout,
        "field 'mBankCardContainer'", BankCardLayout.class);
    target.mMaxRefundAmount = Utils.findRequiredViewAsType(source, R.id.refund_max_amount,
        "field 'mMaxRefundAmount'", MoneyTextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field "
        + "'mEditText'", AmountEditText.class);
    target.mFreeRefundCount = Utils.findRequiredViewAsType(source, R.id.refund_free_count,
        "field " + "'mFreeRefundCount'", RefundFreeTimesLayout.class);
    // refund_way serves both as the mRefundWay field and as a click target, so it is found once
    // and cast separately.
    view = Utils.findRequiredView(source, R.id.refund_way,
        "field 'mRefundWay' and method 'onClickRefundWay'");
    target.mRefundWay = Utils.castView(view, R.id.refund_way, "field 'mRefundWay'",
        TextImageView.class);
    view2131297995 = view;
    // A debounced listener drops a second click that comes right after the first, so a quick
    // double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefundWay();
      }
    });
    target.mRefundPoundageFee = Utils.findRequiredViewAsType(source, R.id
        .refund_poundage_fee, "field " + "'mRefundPoundageFee'", MoneyTextView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.refund_checkbox, "field " +
        "'mCheckbox'", ImageView.class);
    target.mRefundTips = Utils.findRequiredViewAsType(source, R.id.refund_tips, "field " +
        "'mRefundTips'", TextView.class);
    // These four views are click targets only and bind no field.
    view = Utils.findRequiredView(source, R.id.refund_next_button, "method 'onNextClick'");
    view2131297988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_protocol_textview,
        "method 'onRefundProtocolClick'");
    view2131297990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefundProtocolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_refund_container, "method " +
        "'onClickPanel'");
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPanel();
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_tel, "method 'onTelClick'");
    view2131297992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundFragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are released.
    target.mBankCardContainer = null;
    target.mMaxRefundAmount = null;
    target.mEditText = null;
    target.mFreeRefundCount = null;
    target.mRefundWay = null;
    target.mRefundPoundageFee = null;
    target.mCheckbox = null;
    target.mRefundTips = null;

    // Removing the listeners means the views no longer hold references back to the fragment.
    view2131297995.setOnClickListener(null);
    view2131297995 = null;
    view2131297988.setOnClickListener(null);
    view2131297988 = null;
    view2131297990.setOnClickListener(null);
    view2131297990 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131297992.setOnClickListener(null);
    view2131297992 = null;
  }
}
