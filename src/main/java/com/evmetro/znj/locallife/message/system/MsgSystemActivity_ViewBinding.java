/*
 * ButterKnife binding for MsgSystemActivity. It assigns the toolbar, recycler and empty view from
 * the source view, throwing if one is missing, and nulls them in unbind. The empty view is bound
 * as a plain View, so no type check applies to it.
 */
package com.evmetro.znj.locallife.message.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class MsgSystemActivity_ViewBinding implements Unbinder {
  private MsgSystemActivity target;

  @UiThread
  public MsgSystemActivity_ViewBinding(MsgSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgSystemActivity_ViewBinding(MsgSystemActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_system_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.msg_system_empty, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSystemActivity target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
