/*
 * Connects AllCouponsActivity's annotated fields to views found in its layout and attaches the
 * click handler for the used/expired link. unbind reverses both.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AllCouponsActivity_ViewBinding implements Unbinder {
  private AllCouponsActivity target;

  private View viewall_coupons_deprecated;

  @UiThread
  public AllCouponsActivity_ViewBinding(AllCouponsActivity target) {
    // This form searches the window's decor view, so it only works after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCouponsActivity_ViewBinding(final AllCouponsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type. Layout ids and field types must stay in step.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mUnusedCountTv = Utils.findRequiredViewAsType(source, R.id.all_coupons_unused_count, "field 'mUnusedCountTv'", TextView.class);
    target.mUsedCountTv = Utils.findRequiredViewAsType(source, R.id.all_coupons_used_count, "field 'mUsedCountTv'", TextView.class);
    target.mExpiredCountTv = Utils.findRequiredViewAsType(source, R.id.all_coupons_expired_count, "field 'mExpiredCountTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_coupons_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The view is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.all_coupons_deprecated, "method 'toDeprecated'");
    viewall_coupons_deprecated = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables, so a fast
    // double tap calls toDeprecated once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDeprecated();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCouponsActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.mToolbar = null;
    target.mUnusedCountTv = null;
    target.mUsedCountTv = null;
    target.mExpiredCountTv = null;
    target.mRecyclerView = null;

    viewall_coupons_deprecated.setOnClickListener(null);
    viewall_coupons_deprecated = null;
  }
}
