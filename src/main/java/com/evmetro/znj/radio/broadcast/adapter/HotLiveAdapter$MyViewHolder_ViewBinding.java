/*
 * Binds HotLiveAdapter's row views by id into its holder and clears them on unbind, which throws
 * if called a second time.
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

public class HotLiveAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HotLiveAdapter.MyViewHolder target;

  @UiThread
  public HotLiveAdapter$MyViewHolder_ViewBinding(HotLiveAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
    target.mTvHotLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_live_title, "field 'mTvHotLiveTitle'", TextView.class);
    // The holder constructor reads this view's layout params right after binding, so the view must
    // be present at construction.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_pic_parent, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotLiveAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the row views.
    target.mItemFmImage = null;
    target.mTvHotLiveTitle = null;
    target.mLinearLayout = null;
  }
}
