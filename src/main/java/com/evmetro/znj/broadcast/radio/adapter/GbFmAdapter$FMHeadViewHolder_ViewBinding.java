/*
 * Attaches the ad banner view of an FMHeadViewHolder to its mAdContainer field, and detaches it
 * again on unbind.
 */
package com.evmetro.znj.broadcast.radio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;

public class GbFmAdapter$FMHeadViewHolder_ViewBinding implements Unbinder {
  private GbFmAdapter.FMHeadViewHolder target;

  @UiThread
  public GbFmAdapter$FMHeadViewHolder_ViewBinding(GbFmAdapter.FMHeadViewHolder target, View source) {
    this.target = target;

    // Binding fails at this point if the layout lacks R.id.al_advert or if that view is not an
    // AdBanner.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.al_advert, "field 'mAdContainer'", AdBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GbFmAdapter.FMHeadViewHolder target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdContainer = null;
  }
}
