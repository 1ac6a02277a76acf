/*
 * Connects RefundWayOptionsLayout to its radio group and two radio buttons by id. It gives each
 * button a debouncing click listener that calls the layout's matching handler. The button views
 * are kept in fields so unbind can remove those listeners after clearing the layout's fields.
 */
package com.evmetro.znj.mine.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class RefundWayOptionsLayout_ViewBinding implements Unbinder {
  private RefundWayOptionsLayout target;

  /**
   * Keeps the free button so unbind can detach its click listener.
   */
  private View view2131297895;

  /**
   * Keeps the normal button for the same reason.
   */
  private View view2131297896;

  @UiThread
  public RefundWayOptionsLayout_ViewBinding(RefundWayOptionsLayout target) {
    this(target, target);
  }

  @UiThread
  public RefundWayOptionsLayout_ViewBinding(final RefundWayOptionsLayout target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // The view is found once, then both cast into the field and given the click listener. The
    // description string is what the error shows if the id is missing.
    view = Utils.findRequiredView(source, R.id.radio_button_free, "field 'mFreeRefundButton' and method 'onClickFreeButton'");
    target.mFreeRefundButton = Utils.castView(view, R.id.radio_button_free, "field 'mFreeRefundButton'", RadioButton.class);
    view2131297895 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClickFreeButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFreeButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button_normal, "field 'mNormalRefundButton' and method 'onClickNormalButton'");
    target.mNormalRefundButton = Utils.castView(view, R.id.radio_button_normal, "field 'mNormalRefundButton'", RadioButton.class);
    view2131297896 = view;
    // Same debounced wiring, calling onClickNormalButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNormalButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundWayOptionsLayout target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mFreeRefundButton = null;
    target.mNormalRefundButton = null;

    // Removing the listeners stops button clicks from calling into a layout whose fields are now
    // null.
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297896.setOnClickListener(null);
    view2131297896 = null;
  }
}
