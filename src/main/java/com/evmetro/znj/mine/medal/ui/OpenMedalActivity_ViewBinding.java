/*
 * Connects OpenMedalActivity's annotated fields to the views of its layout and wires the pay
 * button, and unbind undoes both. The two-argument constructor does the work, looking each view up
 * under the given root, and the one-argument form uses the activity window's decor view as that
 * root. Every lookup is a required one, so a missing id or a view of the wrong class fails at bind
 * time with a message naming the field or method. unbind may run only once; afterwards the
 * activity's view fields are null and the pay button has no listener.
 */
package com.evmetro.znj.mine.medal.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class OpenMedalActivity_ViewBinding implements Unbinder {
  private OpenMedalActivity target;

  /**
   * Holds the pay button so that unbind can remove the listener it was given.
   */
  private View view2131297551;

  @UiThread
  public OpenMedalActivity_ViewBinding(OpenMedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenMedalActivity_ViewBinding(final OpenMedalActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mContainerDefault = Utils.findRequiredViewAsType(source, R.id.open_medal_default, "field 'mContainerDefault'", FrameLayout.class);
    target.mContainerSilver = Utils.findRequiredViewAsType(source, R.id.open_medal_silver, "field 'mContainerSilver'", FrameLayout.class);
    target.mContainerGold = Utils.findRequiredViewAsType(source, R.id.open_medal_gold, "field 'mContainerGold'", FrameLayout.class);
    target.mDefaultType = Utils.findRequiredViewAsType(source, R.id.open_medal_default_type, "field 'mDefaultType'", TextView.class);
    target.mDefaultPrice = Utils.findRequiredViewAsType(source, R.id.open_medal_default_price, "field 'mDefaultPrice'", TextView.class);
    target.mSilverType = Utils.findRequiredViewAsType(source, R.id.open_medal_silver_type, "field 'mSilverType'", TextView.class);
    target.mSilverPrice = Utils.findRequiredViewAsType(source, R.id.open_medal_silver_price, "field 'mSilverPrice'", TextView.class);
    target.mGoldType = Utils.findRequiredViewAsType(source, R.id.open_medal_gold_type, "field 'mGoldType'", TextView.class);
    target.mGoldPrice = Utils.findRequiredViewAsType(source, R.id.open_medal_gold_price, "field 'mGoldPrice'", TextView.class);
    // Masks are looked up as plain View without a class check; the activity only toggles their
    // visibility.
    target.mDefaultMask = Utils.findRequiredView(source, R.id.open_medal_default_mask, "field 'mDefaultMask'");
    target.mSilverMask = Utils.findRequiredView(source, R.id.open_medal_silver_mask, "field 'mSilverMask'");
    target.mGoldMask = Utils.findRequiredView(source, R.id.open_medal_gold_mask, "field 'mGoldMask'");
    target.condition = Utils.findRequiredViewAsType(source, R.id.medal_details_case_lt, "field 'condition'", TextView.class);
    target.conditionDetail = Utils.findRequiredViewAsType(source, R.id.medal_details_case_desc_lt, "field 'conditionDetail'", TextView.class);
    target.levelUp = Utils.findRequiredViewAsType(source, R.id.medal_details_case_rt, "field 'levelUp'", TextView.class);
    target.levelUpDetail = Utils.findRequiredViewAsType(source, R.id.medal_details_case_desc_rt, "field 'levelUpDetail'", TextView.class);
    target.limitDate = Utils.findRequiredViewAsType(source, R.id.medal_details_case_lb, "field 'limitDate'", TextView.class);
    target.limitDateDetail = Utils.findRequiredViewAsType(source, R.id.medal_details_case_desc_lb, "field 'limitDateDetail'", TextView.class);
    target.otherLimit = Utils.findRequiredViewAsType(source, R.id.medal_details_case_rb, "field 'otherLimit'", TextView.class);
    target.otherLimitDetail = Utils.findRequiredViewAsType(source, R.id.medal_details_case_desc_rb, "field 'otherLimitDetail'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.bianmin_huafei_chongzhi_sale, "field 'price'", TextView.class);
    target.mAvailableBalanceTv = Utils.findRequiredViewAsType(source, R.id.open_medal_balance, "field 'mAvailableBalanceTv'", TextView.class);
    // The quoted string names the method in the error message if the pay button is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.my_medal_pay, "method 'doPay'");
    view2131297551 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // runs doPay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenMedalActivity target = this.target;
    // A second unbind throws instead of clearing again. target is cleared first, so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContainerDefault = null;
    target.mContainerSilver = null;
    target.mContainerGold = null;
    target.mDefaultType = null;
    target.mDefaultPrice = null;
    target.mSilverType = null;
    target.mSilverPrice = null;
    target.mGoldType = null;
    target.mGoldPrice = null;
    target.mDefaultMask = null;
    target.mSilverMask = null;
    target.mGoldMask = null;
    target.condition = null;
    target.conditionDetail = null;
    target.levelUp = null;
    target.levelUpDetail = null;
    target.limitDate = null;
    target.limitDateDetail = null;
    target.otherLimit = null;
    target.otherLimitDetail = null;
    target.price = null;
    target.mAvailableBalanceTv = null;

    // Detaching the listener drops the anonymous class's reference to target.
    view2131297551.setOnClickListener(null);
    view2131297551 = null;
  }
}
