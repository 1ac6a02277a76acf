/*
 * Connects the search activity's toolbar and container fields to their views by id, using the
 * window's decor view when no root view is given. unbind clears both fields and the stored target;
 * calling it a second time throws IllegalStateException.
 */
package com.evmetro.znj.mine.order.list.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class UserOrderSearchActivity_ViewBinding implements Unbinder {
  private UserOrderSearchActivity target;

  @UiThread
  public UserOrderSearchActivity_ViewBinding(UserOrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderSearchActivity_ViewBinding(UserOrderSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has a different
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.order_search_history_container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContainer = null;
  }
}
