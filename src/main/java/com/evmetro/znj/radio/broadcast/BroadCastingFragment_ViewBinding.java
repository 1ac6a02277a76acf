/*
 * Connects BroadCastingFragment's two annotated view fields to views in its inflated layout, and
 * later clears them. The constructor finds each view by id and casts it to the field's type,
 * failing if the view is missing or has the wrong type. unbind nulls both fields and may run only
 * once.
 */
package com.evmetro.znj.radio.broadcast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.error.ErrorView;

public class BroadCastingFragment_ViewBinding implements Unbinder {
  private BroadCastingFragment target;

  @UiThread
  public BroadCastingFragment_ViewBinding(BroadCastingFragment target, View source) {
    this.target = target;

    target.mPullRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_pull_recycler_view, "field 'mPullRecyclerView'", PullToRefreshRecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_front_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadCastingFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRecyclerView = null;
    target.mErrorView = null;
  }
}
