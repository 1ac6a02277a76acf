/*
 * Binds AuctionRiseOrderActivity's toolbar, price text, bid input and quick-raise item, and routes
 * clicks on the submit view to order and clicks on the root layout to clickLayout. unbind, called
 * at most once, clears those fields and detaches both click listeners.
 */
package com.evmetro.znj.auction.riseauction;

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

public class AuctionRiseOrderActivity_ViewBinding implements Unbinder {
  private AuctionRiseOrderActivity target;

  /**
   * This field and the next keep the two clicked views, so unbind can remove their listeners.
   */
  private View view2131298643;

  private View view2131297227;

  /**
   * Without a source view, lookups run against the activity window's decor view.
   */
  @UiThread
  public AuctionRiseOrderActivity_ViewBinding(AuctionRiseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionRiseOrderActivity_ViewBinding(final AuctionRiseOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTool = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTool'", ToolbarActionbar.class);
    target.tv_current_price = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tv_current_price'", TextView.class);
    target.et_user_price = Utils.findRequiredViewAsType(source, R.id.et_user_price, "field 'et_user_price'", EditText.class);
    target.fastAddItem = Utils.findRequiredViewAsType(source, R.id.auction_rise_order_item, "field 'fastAddItem'", AuctionRiseOrderItem.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_price, "method 'order'");
    view2131298643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout, "method 'clickLayout'");
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionRiseOrderActivity target = this.target;
    // A second call throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTool = null;
    target.tv_current_price = null;
    target.et_user_price = null;
    target.fastAddItem = null;

    // Removing the listeners drops the anonymous listeners that hold the activity.
    view2131298643.setOnClickListener(null);
    view2131298643 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
  }
}
