/*
 * Binds the pager field of the auction detail activity from its decor view and sets it to null on
 * unbind.
 */
package com.evmetro.znj.auction.riseauction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class AuctionRiseDetailActivity_ViewBinding implements Unbinder {
  private AuctionRiseDetailActivity target;

  @UiThread
  public AuctionRiseDetailActivity_ViewBinding(AuctionRiseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionRiseDetailActivity_ViewBinding(AuctionRiseDetailActivity target, View source) {
    this.target = target;

    // Throws if the layout has no auction_rise_detail_pager or that view is not an
    // IgnoredViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.auction_rise_detail_pager, "field 'mViewPager'", IgnoredViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionRiseDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
