/*
 * Connects SelectedTvContentAdapter.MyViewHolder's image, text and container fields to views found
 * by id in the item view, and nulls them in unbind. The mTvHotLiveTitle field is filled from the
 * tv_pickout_des view. A second unbind call throws because the target has already been cleared.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class SelectedTvContentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private SelectedTvContentAdapter.MyViewHolder target;

  @UiThread
  public SelectedTvContentAdapter$MyViewHolder_ViewBinding(SelectedTvContentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
    target.mTvHotLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_pickout_des, "field 'mTvHotLiveTitle'", TextView.class);
    target.mLLFmPickOut = Utils.findRequiredViewAsType(source, R.id.ll_fm_pick_out, "field 'mLLFmPickOut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedTvContentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemFmImage = null;
    target.mTvHotLiveTitle = null;
    target.mLLFmPickOut = null;
  }
}
