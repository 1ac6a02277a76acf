/*
 * Binds the six-grid row's RecyclerView to the holder's recyclerView field and nulls it again on
 * unbind. Construction must come first, and unbind may run only once.
 */
package com.evmetro.znj.main.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class LocalLifeModel$SixGridViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.SixGridViewHolder target;

  @UiThread
  public LocalLifeModel$SixGridViewHolder_ViewBinding(LocalLifeModel.SixGridViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an IllegalStateException if six_grid_recycler is missing from source
    // or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.six_grid_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLifeModel.SixGridViewHolder target = this.target;
    // A null target means unbind already ran, and this check stops the fields from being cleared a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
