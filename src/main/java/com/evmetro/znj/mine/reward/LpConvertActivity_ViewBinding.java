/*
 * Binds LpConvertActivity's toolbar and RecyclerView by id into its @BindView fields and clears
 * them in unbind. Click handling is set up in the activity itself, so nothing is attached here.
 */
package com.evmetro.znj.mine.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class LpConvertActivity_ViewBinding implements Unbinder {
  private LpConvertActivity target;

  @UiThread
  public LpConvertActivity_ViewBinding(LpConvertActivity target) {
    // Searches from the window's decor view, so the content view must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LpConvertActivity_ViewBinding(final LpConvertActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lp_convert_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LpConvertActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
