/*
 * Finds the activity's toolbar, pull-to-refresh list and empty-record view in a view tree and
 * assigns them to the activity's fields. unbind later sets those fields back to null. The
 * one-argument constructor searches the whole window.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class WaterRechargePayRecordActivity_ViewBinding implements Unbinder {
  private WaterRechargePayRecordActivity target;

  @UiThread
  public WaterRechargePayRecordActivity_ViewBinding(WaterRechargePayRecordActivity target) {
    // Uses the window's decor view as the search root, so the ids may sit anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRechargePayRecordActivity_ViewBinding(WaterRechargePayRecordActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.water_recharge_record_recycler, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    // Stored as a plain View with no type check, unlike the two typed lookups above.
    target.mNoRecord = Utils.findRequiredView(source, R.id.water_recharge_no_record, "field 'mNoRecord'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterRechargePayRecordActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPullToRefreshRecyclerView = null;
    target.mNoRecord = null;
  }
}
