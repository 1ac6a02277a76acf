/*
 * Binds MyFansActivity's toolbar, list and no-data view using the ids of the shared my_follow
 * layout, and nulls them in unbind. When no root is given, it searches the window's decor view.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_follow_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // noData is bound as a plain View, since the activity only toggles its visibility.
    target.noData = Utils.findRequiredView(source, R.id.my_follow_no_data, "field 'noData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansActivity target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.noData = null;
  }
}
