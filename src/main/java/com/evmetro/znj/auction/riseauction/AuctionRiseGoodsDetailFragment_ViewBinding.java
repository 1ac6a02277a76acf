/*
 * Binds the WebView with id wv_auctionrise_detail_des into AuctionRiseGoodsDetailFragment.webview
 * and clears that field again in unbind.
 */
package com.evmetro.znj.auction.riseauction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class AuctionRiseGoodsDetailFragment_ViewBinding implements Unbinder {
  private AuctionRiseGoodsDetailFragment target;

  @UiThread
  public AuctionRiseGoodsDetailFragment_ViewBinding(AuctionRiseGoodsDetailFragment target,
      View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_auctionrise_detail_des, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionRiseGoodsDetailFragment target = this.target;
    // unbind may run only once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
