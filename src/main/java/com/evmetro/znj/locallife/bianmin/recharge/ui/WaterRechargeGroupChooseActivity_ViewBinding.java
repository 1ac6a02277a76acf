/*
 * Binds WaterRechargeGroupChooseActivity's toolbar and recycler view, and sends debounced clicks
 * on the add view to addGroup. unbind clears both fields and detaches the add listener. It throws
 * if the bindings were already cleared.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class WaterRechargeGroupChooseActivity_ViewBinding implements Unbinder {
  private WaterRechargeGroupChooseActivity target;

  /**
   * Kept only so unbind can remove the listener attached to it.
   */
  private View viewWaterRechargeGroupAdd;

  @UiThread
  public WaterRechargeGroupChooseActivity_ViewBinding(WaterRechargeGroupChooseActivity target) {
    // Uses the decor view as the search root, so the content layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRechargeGroupChooseActivity_ViewBinding(final WaterRechargeGroupChooseActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // Throws if the id is missing or the view is not a RecyclerView, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.water_recharge_group_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.water_recharge_group_add, "method 'addGroup'");
    viewWaterRechargeGroupAdd = view;
    // A click arriving before the previous one has been handled is dropped, so a double tap opens
    // the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterRechargeGroupChooseActivity target = this.target;
    // A null target marks an earlier unbind, so a second call fails here before doing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;

    viewWaterRechargeGroupAdd.setOnClickListener(null);
    viewWaterRechargeGroupAdd = null;
  }
}
