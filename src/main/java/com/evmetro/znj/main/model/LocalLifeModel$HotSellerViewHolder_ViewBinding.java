/*
 * Attaches the hot-seller row's top view and its nested RecyclerView to the holder, and detaches
 * them on unbind. The holder fills the list through mRecyclerView, so that field is valid only
 * after this constructor and until unbind. unbind can run once.
 */
package com.evmetro.znj.main.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class LocalLifeModel$HotSellerViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.HotSellerViewHolder target;

  @UiThread
  public LocalLifeModel$HotSellerViewHolder_ViewBinding(LocalLifeModel.HotSellerViewHolder target,
      View source) {
    this.target = target;

    // mHotSellerTop is only checked for presence, so any View class at that id is accepted.
    target.mHotSellerTop = Utils.findRequiredView(source, R.id.hot_seller_top, "field 'mHotSellerTop'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_seller_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLifeModel.HotSellerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotSellerTop = null;
    target.mRecyclerView = null;
  }
}
