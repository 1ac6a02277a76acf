/*
 * Finds UserBalanceActivity's toolbar, month label and amount views by id and wires clicks on the
 * month label to chooseMonth. unbind clears those fields and the listener. The one-argument
 * constructor searches from the window's decor view.
 */
package com.evmetro.znj.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class UserBalanceActivity_ViewBinding implements Unbinder {
  private UserBalanceActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewuser_balance_month;

  @UiThread
  public UserBalanceActivity_ViewBinding(UserBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBalanceActivity_ViewBinding(final UserBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // The label is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.user_balance_month, "field 'mMonthTv' and method 'chooseMonth'");
    target.mMonthTv = Utils.castView(view, R.id.user_balance_month, "field 'mMonthTv'", TextView.class);
    viewuser_balance_month = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive right after one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseMonth();
      }
    });
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.user_balance_month_amount, "field 'mAmountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBalanceActivity target = this.target;
    // A second call to unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMonthTv = null;
    target.mAmountTv = null;

    viewuser_balance_month.setOnClickListener(null);
    viewuser_balance_month = null;
  }
}
