/*
 * Binds PhysicalOrderDetailActivity's toolbar, recycler view and status layout fields to views in
 * its layout. unbind clears all three.
 */
package com.evmetro.znj.mine.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.list.OrderStatusLayout;

public class PhysicalOrderDetailActivity_ViewBinding implements Unbinder {
  private PhysicalOrderDetailActivity target;

  @UiThread
  public PhysicalOrderDetailActivity_ViewBinding(PhysicalOrderDetailActivity target) {
    // With no root view given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhysicalOrderDetailActivity_ViewBinding(PhysicalOrderDetailActivity target, View source) {
    this.target = target;

    // ButterKnife throws if any of these ids is missing or the view has a different type. The
    // quoted field name is used in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_detail_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_status_layout, "field 'mStatusLayout'", OrderStatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalOrderDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the three fields are nulled, so repeated calls fail at the
    // check above.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mStatusLayout = null;
  }
}
