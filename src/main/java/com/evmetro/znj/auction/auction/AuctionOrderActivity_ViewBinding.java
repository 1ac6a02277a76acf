/*
 * Connects the four views of AuctionOrderActivity and its next button. The constructor finds each
 * required view in the root and assigns the fields. It also attaches a debouncing click listener
 * that calls next(). unbind nulls the fields and uses the stored button reference to detach that
 * listener.
 */
package com.evmetro.znj.auction.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AuctionOrderActivity_ViewBinding implements Unbinder {
  private AuctionOrderActivity target;

  /**
   * The button is kept so that unbind can remove its click listener.
   */
  private View view2131296362;

  @UiThread
  public AuctionOrderActivity_ViewBinding(AuctionOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionOrderActivity_ViewBinding(final AuctionOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.auction_order_name, "field 'mName'", TextView.class);
    target.mCurrent = Utils.findRequiredViewAsType(source, R.id.auction_order_current, "field 'mCurrent'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.auction_order_money, "field 'mMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.auction_order_next, "method 'next'");
    view2131296362 = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has accepted, so a
    // fast double tap does not run next() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionOrderActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mName = null;
    target.mCurrent = null;
    target.mMoney = null;

    // Removing the listener drops its captured reference to the activity.
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
