/*
 * Wires MyCatFoodActivity's toolbar and recycler fields to views looked up by id, and unbind
 * clears them again. Binding from the activity uses its window's decor view as the lookup root; a
 * missing or wrongly typed view fails with an exception at bind time.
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

public class MyCatFoodActivity_ViewBinding implements Unbinder {
  private MyCatFoodActivity target;

  @UiThread
  public MyCatFoodActivity_ViewBinding(MyCatFoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCatFoodActivity_ViewBinding(final MyCatFoodActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_cat_food_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCatFoodActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
