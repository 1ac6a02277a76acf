/*
 * ButterKnife binding for ForumFocusFragment. The constructor finds the pull-to-refresh list by id
 * and stores it in the fragment's field, and unbind clears that field again.
 */
package com.evmetro.znj.community.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ForumFocusFragment_ViewBinding implements Unbinder {
  private ForumFocusFragment target;

  @UiThread
  public ForumFocusFragment_ViewBinding(ForumFocusFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name if the layout lacks this id or the view is of another
    // class.
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.forum_focus_recyclerview, "field 'ptrRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumFocusFragment target = this.target;
    // Binding is one-shot: target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRecyclerView = null;
  }
}
