/*
 * Stores the horizontal recommendation row's RecyclerView on its holder and clears it on unbind.
 * The binding is single-use, since unbind refuses a second call.
 */
package com.evmetro.znj.main.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class LocalLifeModel$RecommendHorizontalViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.RecommendHorizontalViewHolder target;

  @UiThread
  public LocalLifeModel$RecommendHorizontalViewHolder_ViewBinding(
      LocalLifeModel.RecommendHorizontalViewHolder target, View source) {
    this.target = target;

    // horizontal_recommend_recycler must exist in source and be a RecyclerView, or construction
    // fails with mRecyclerView named in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.horizontal_recommend_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLifeModel.RecommendHorizontalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference stops the holder from keeping the list view alive after the row is
    // released.
    target.mRecyclerView = null;
  }
}
