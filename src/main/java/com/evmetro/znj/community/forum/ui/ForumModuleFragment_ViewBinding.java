/*
 * Binds ForumModuleFragment's expandable pull-to-refresh list from the fragment's root view and
 * nulls it again in unbind, which throws IllegalStateException if called a second time.
 */
package com.evmetro.znj.community.forum.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshExpandableListView;
import com.evmetro.znj.R;

public class ForumModuleFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; the null is the marker for bindings already cleared.
   */
  private ForumModuleFragment target;

  @UiThread
  public ForumModuleFragment_ViewBinding(ForumModuleFragment target, View source) {
    this.target = target;

    // Throws, naming refreshExpandableListView, when the id is absent or the view has the wrong
    // type.
    target.refreshExpandableListView = Utils.findRequiredViewAsType(source, R.id.forum_module_expandable_listview, "field 'refreshExpandableListView'", PullToRefreshExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshExpandableListView = null;
  }
}
