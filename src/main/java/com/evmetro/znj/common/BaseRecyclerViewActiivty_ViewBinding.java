/*
 * Binds the pull-to-refresh list field of the base list activity from a root view, the decor view
 * by default, and nulls it on unbind.
 */
package com.evmetro.znj.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class BaseRecyclerViewActiivty_ViewBinding implements Unbinder {
  private BaseRecyclerViewActiivty target;

  @UiThread
  public BaseRecyclerViewActiivty_ViewBinding(BaseRecyclerViewActiivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRecyclerViewActiivty_ViewBinding(BaseRecyclerViewActiivty target, View source) {
    this.target = target;

    // Throws if the layout lacks base_ptr_recycler_view or that view is not a
    // PullToRefreshRecyclerView, so every subclass layout must include it.
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_ptr_recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerViewActiivty target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
  }
}
