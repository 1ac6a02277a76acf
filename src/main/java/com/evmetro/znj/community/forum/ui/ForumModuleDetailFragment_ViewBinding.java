/*
 * Binds ForumModuleDetailFragment's pull-to-refresh list and no-data text from the fragment's root
 * view, and clears both in unbind, which throws on a second call.
 */
package com.evmetro.znj.community.forum.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ForumModuleDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private ForumModuleDetailFragment target;

  @UiThread
  public ForumModuleDetailFragment_ViewBinding(ForumModuleDetailFragment target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing from the fragment layout or has the
    // wrong type.
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.forum_latest_published_recycler, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.my_page_no_data, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumModuleDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
    target.nodata = null;
  }
}
