/*
 * Connects UseCouponsActivity's toolbar, its two lists and the unusable heading to layout views,
 * and routes clicks on the no-coupon view to notUse. unbind detaches that listener and clears the
 * fields.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.coupons.LineThroughLayout;

public class UseCouponsActivity_ViewBinding implements Unbinder {
  private UseCouponsActivity target;

  private View viewuse_coupons_none;

  @UiThread
  public UseCouponsActivity_ViewBinding(UseCouponsActivity target) {
    // This form searches the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCouponsActivity_ViewBinding(final UseCouponsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, including the custom heading class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mCanUseRecyclerView = Utils.findRequiredViewAsType(source, R.id.use_coupons_can_use_recycler, "field 'mCanUseRecyclerView'", RecyclerView.class);
    target.mDisableTitle = Utils.findRequiredViewAsType(source, R.id.use_coupons_disable_title, "field 'mDisableTitle'", LineThroughLayout.class);
    target.mDisableRecyclerView = Utils.findRequiredViewAsType(source, R.id.use_coupons_disable_recycler, "field 'mDisableRecyclerView'", RecyclerView.class);
    // The view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.use_coupons_none, "method 'notUse'");
    viewuse_coupons_none = view;
    // Repeated clicks that arrive before the listener re-enables are dropped, so a double tap
    // finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notUse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCouponsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCanUseRecyclerView = null;
    target.mDisableTitle = null;
    target.mDisableRecyclerView = null;

    // Removing the listener stops it from calling into an activity whose bindings are cleared.
    viewuse_coupons_none.setOnClickListener(null);
    viewuse_coupons_none = null;
  }
}
