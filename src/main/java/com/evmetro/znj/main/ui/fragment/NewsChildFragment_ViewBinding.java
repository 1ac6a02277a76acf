/*
 * Connects NewsChildFragment's pull-to-refresh list field to the view with id
 * news_pull_recycler_view, and clears it again on unbind.
 */
package com.evmetro.znj.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class NewsChildFragment_ViewBinding implements Unbinder {
  private NewsChildFragment target;

  @UiThread
  public NewsChildFragment_ViewBinding(NewsChildFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or it is not a PullToRefreshRecyclerView; the
    // quoted field name appears in that error.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_pull_recycler_view, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsChildFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
  }
}
