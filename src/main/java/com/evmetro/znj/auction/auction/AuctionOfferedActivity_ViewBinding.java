/*
 * Binds the toolbar of AuctionOfferedActivity for ButterKnife and releases it again. The
 * constructor looks up the required toolbar view in the given root and stores it in mToolbar, and
 * unbind clears that field.
 */
package com.evmetro.znj.auction.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AuctionOfferedActivity_ViewBinding implements Unbinder {
  private AuctionOfferedActivity target;

  @UiThread
  public AuctionOfferedActivity_ViewBinding(AuctionOfferedActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionOfferedActivity_ViewBinding(AuctionOfferedActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionOfferedActivity target = this.target;
    // Unbind can be done only once. target is set to null here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
