/*
 * Fills the eight view fields of FMAdapter.FMHeadViewHolder from the header layout and clears them
 * on unbind. Each lookup is by resource id and fails with the quoted field name when the view is
 * absent or has another type. unbind nulls its target first, so calling it twice throws
 * IllegalStateException instead of touching a cleared holder.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;

public class FMAdapter$FMHeadViewHolder_ViewBinding implements Unbinder {
  private FMAdapter.FMHeadViewHolder target;

  @UiThread
  public FMAdapter$FMHeadViewHolder_ViewBinding(FMAdapter.FMHeadViewHolder target, View source) {
    this.target = target;

    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.fm_header_banner, "field 'mAdContainer'", AdBanner.class);
    target.llCarefull = Utils.findRequiredViewAsType(source, R.id.ll_carefull, "field 'llCarefull'", LinearLayout.class);
    // viewCarefullyBg is a plain View, so it is only looked up and needs no cast to a narrower
    // type.
    target.viewCarefullyBg = Utils.findRequiredView(source, R.id.view_carefully_bg, "field 'viewCarefullyBg'");
    target.mLLNationalRadioParent = Utils.findRequiredViewAsType(source, R.id.national_radio_parent, "field 'mLLNationalRadioParent'", LinearLayout.class);
    target.mRlHotInteractParents = Utils.findRequiredViewAsType(source, R.id.rl_hot_interact_parents, "field 'mRlHotInteractParents'", RelativeLayout.class);
    target.mTvMoreHotinteract = Utils.findRequiredViewAsType(source, R.id.tv_more_hotinteract, "field 'mTvMoreHotinteract'", TextView.class);
    // Both pull-to-refresh lists are bound as wrappers; FMAdapter takes out their inner
    // RecyclerViews with getRefreshableView when it binds the header.
    target.mPullRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'mPullRecyclerView'", PullToRefreshRecyclerView.class);
    target.mPullCarefullyContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_carefully_content_refresh, "field 'mPullCarefullyContentRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMAdapter.FMHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind fails at the check above.
    this.target = null;

    target.mAdContainer = null;
    target.llCarefull = null;
    target.viewCarefullyBg = null;
    target.mLLNationalRadioParent = null;
    target.mRlHotInteractParents = null;
    target.mTvMoreHotinteract = null;
    target.mPullRecyclerView = null;
    target.mPullCarefullyContentRecyclerView = null;
  }
}
