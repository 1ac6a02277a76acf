/*
 * ButterKnife Unbinder that fills BianminActivity's toolbar and recycler fields from the layout
 * and clears them again. The one-argument constructor searches from the window's decor view.
 * unbind takes the target and sets it to null before clearing fields, so calling unbind a second
 * time throws IllegalStateException.
 */
package com.evmetro.znj.locallife.bianmin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class BianminActivity_ViewBinding implements Unbinder {
  private BianminActivity target;

  @UiThread
  public BianminActivity_ViewBinding(BianminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BianminActivity_ViewBinding(BianminActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name appears in the error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bianmin_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BianminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the check above catches a repeated unbind.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
