/*
 * Connects FmLiveTvAdapter's row views to its holder fields and later releases them. unbind() can
 * be used only once, because it clears the target and throws if it finds none.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class FmLiveTvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FmLiveTvAdapter.MyViewHolder target;

  @UiThread
  public FmLiveTvAdapter$MyViewHolder_ViewBinding(FmLiveTvAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The guide_line view is bound as a plain View, since the adapter only toggles its visibility.
    target.mFirstItemMargin = Utils.findRequiredView(source, R.id.guide_line, "field 'mFirstItemMargin'");
    target.mViewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'mViewSpace'");
    target.mIvLiveTvIcon = Utils.findRequiredViewAsType(source, R.id.iv_live_tv_icon, "field 'mIvLiveTvIcon'", SimpleDraweeView.class);
    target.mTvLiveTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_tv_title, "field 'mTvLiveTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FmLiveTvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared after the target reference, so the holder no longer keeps the row views.
    target.mFirstItemMargin = null;
    target.mViewSpace = null;
    target.mIvLiveTvIcon = null;
    target.mTvLiveTvTitle = null;
  }
}
