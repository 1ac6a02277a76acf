/*
 * Binds the head row's views for BroadCastLiveAdapter.HeadViewHolder: the constructor looks up the
 * ad banner and its top and bottom dividers in source by id and stores them in the holder's
 * fields, and unbind sets those fields back to null.
 */
package com.evmetro.znj.radio.bcastlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;

public class BroadCastLiveAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    private BroadCastLiveAdapter.HeadViewHolder target;

    @UiThread
    public BroadCastLiveAdapter$HeadViewHolder_ViewBinding(BroadCastLiveAdapter.HeadViewHolder target, View source) {
        this.target = target;

        // Each required lookup fails if its id is missing from source, and the quoted field name
        // identifies the field in that failure.
        target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mAdBanner'", AdBanner.class);
        target.vADTopDivider = Utils.findRequiredView(source, R.id.v_play_top_divider, "field 'vADTopDivider'");
        target.vADBottomDivider = Utils.findRequiredView(source, R.id.v_adbanner_bottom_divider, "field 'vADBottomDivider'");
    }

    @CallSuper
    @Override
    public void unbind() {
        BroadCastLiveAdapter.HeadViewHolder target = this.target;
        // A second unbind throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdBanner = null;
        target.vADTopDivider = null;
        target.vADBottomDivider = null;
    }
}
