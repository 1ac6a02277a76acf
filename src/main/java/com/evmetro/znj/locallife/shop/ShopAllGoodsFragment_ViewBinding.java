/*
 * Connects ShopAllGoodsFragment to its inflated layout. It finds the pull-to-refresh list, the
 * radio layout and the fab by id into the fragment's fields, and attaches a debounced click
 * listener on the fab that calls backTop. unbind clears the fields, detaches that listener, and
 * throws if called a second time.
 */
package com.evmetro.znj.locallife.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ShopAllGoodsFragment_ViewBinding implements Unbinder {
  private ShopAllGoodsFragment target;

  /**
   * Kept separately so unbind can still reach the fab after the fragment's fields are cleared.
   */
  private View fabView;

  @UiThread
  public ShopAllGoodsFragment_ViewBinding(final ShopAllGoodsFragment target, View source) {
    this.target = target;

    View view;
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_allgoods_fragment_rv, "field 'ptrRecyclerView'", PullToRefreshRecyclerView.class);
    target.shopRadioLayout = Utils.findRequiredViewAsType(source, R.id.shop_radio_layout, "field 'shopRadioLayout'", ShopRadioLayout.class);
    // Looked up as a plain View first because it serves both the field and the click method.
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fabButton' and method 'backTop'");
    target.fabButton = Utils.castView(view, R.id.fab, "field 'fabButton'", ImageView.class);
    fabView = view;
    // Butter Knife's debouncing listener ignores rapid repeated taps, so one burst of clicks
    // scrolls to the top once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAllGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRecyclerView = null;
    target.shopRadioLayout = null;
    target.fabButton = null;

    // Removing the listener stops the fab from keeping the fragment reachable through the captured
    // target.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
