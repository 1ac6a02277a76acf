/*
 * Binds a BaseRecyclerViewFragment's pull-to-refresh recycler field to a view found under a given
 * root, and clears that field again on unbind. The constructor must run on the UI thread with an
 * already inflated root, and unbind works only once per binding.
 */
package com.evmetro.znj.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class BaseRecyclerViewFragment_ViewBinding implements Unbinder {
  private BaseRecyclerViewFragment target;

  @UiThread
  public BaseRecyclerViewFragment_ViewBinding(BaseRecyclerViewFragment target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if base_ptr_recycler_view is missing from source
    // or is not a PullToRefreshRecyclerView, so a layout without this id fails here.
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_ptr_recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerViewFragment target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
  }
}
