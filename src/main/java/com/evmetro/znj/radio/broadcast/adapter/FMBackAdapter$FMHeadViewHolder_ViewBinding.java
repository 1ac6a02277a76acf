/*
 * Connects the fields of an FMBackAdapter.FMHeadViewHolder to the views of one inflated header
 * layout, and disconnects them later. The constructor looks each view up by id under source and
 * stores it on the holder. unbind clears the same ten fields, so the holder stops referring to the
 * view tree. Construction and unbind pair once each, and a second unbind throws.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;

public class FMBackAdapter$FMHeadViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets this to null, and that null is how a repeated unbind is
     * detected.
     */
    private FMBackAdapter.FMHeadViewHolder target;

    @UiThread
    public FMBackAdapter$FMHeadViewHolder_ViewBinding(FMBackAdapter.FMHeadViewHolder target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class. The quoted
        // text names the field in the error raised when the view is absent or has the wrong type.
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.fm_header_banner, "field 'mAdContainer'", AdBanner.class);
        target.mLLHotLiveParent = Utils.findRequiredViewAsType(source, R.id.hot_live_parent, "field 'mLLHotLiveParent'", LinearLayout.class);
        target.llCarefull = Utils.findRequiredViewAsType(source, R.id.ll_carefull, "field 'llCarefull'", LinearLayout.class);
        // No type argument here because the field is a plain View, so no cast is needed.
        target.viewCarefullyBg = Utils.findRequiredView(source, R.id.view_carefully_bg, "field 'viewCarefullyBg'");
        target.rlLivingParent = Utils.findRequiredViewAsType(source, R.id.rl_living_parent, "field 'rlLivingParent'", RelativeLayout.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_live_tv_parent, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mTvMoreHotinteract = Utils.findRequiredViewAsType(source, R.id.tv_more_back_hotinteract, "field 'mTvMoreHotinteract'", TextView.class);
        target.mPullRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'mPullRecyclerView'", PullToRefreshRecyclerView.class);
        target.mPullCarefullyContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_carefully_content_refresh, "field 'mPullCarefullyContentRecyclerView'", PullToRefreshRecyclerView.class);
        target.mPullLiveTvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_live_tv, "field 'mPullLiveTvRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FMBackAdapter.FMHeadViewHolder target = this.target;
        // Nulling the reference before clearing the fields makes any later call fail fast with
        // this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdContainer = null;
        target.mLLHotLiveParent = null;
        target.llCarefull = null;
        target.viewCarefullyBg = null;
        target.rlLivingParent = null;
        target.mConstraintLayout = null;
        target.mTvMoreHotinteract = null;
        target.mPullRecyclerView = null;
        target.mPullCarefullyContentRecyclerView = null;
        target.mPullLiveTvRecyclerView = null;
    }
}
