/*
 * Connects GoodsBottombar's views and click handlers. The constructor finds each required child in
 * source, stores four of them in the bar's fields, and attaches debounced listeners that call the
 * collect, add-to-cart, buy-now and store handlers. Each clickable view is also kept in a field
 * here so unbind can detach its listener. unbind clears the bar's fields and listeners and may run
 * only once.
 */
package com.evmetro.znj.locallife.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class GoodsBottombar_ViewBinding implements Unbinder {
  private GoodsBottombar target;

  private View view2131296670;

  private View view2131297798;

  private View view2131297803;

  private View view2131296679;

  @UiThread
  public GoodsBottombar_ViewBinding(GoodsBottombar target) {
    // The bar itself is the view searched, as in ButterKnife.bind(this).
    this(target, target);
  }

  @UiThread
  public GoodsBottombar_ViewBinding(final GoodsBottombar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.detail_collection, "field 'mCollectTextView' and method 'onCollectClick'");
    target.mCollectTextView = Utils.castView(view, R.id.detail_collection, "field 'mCollectTextView'", TextImageView.class);
    view2131296670 = view;
    // Further clicks are ignored until the main thread re-enables the listener, so a rapid double
    // tap runs onCollectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_add_to_cart, "field 'mAddShoppingCart' and method 'onClickShoppingCart'");
    target.mAddShoppingCart = Utils.castView(view, R.id.product_detail_add_to_cart, "field 'mAddShoppingCart'", TextImageView.class);
    view2131297798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShoppingCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_buy_now, "field 'mBuyNow' and method 'onClickBuyNow'");
    target.mBuyNow = Utils.castView(view, R.id.product_detail_buy_now, "field 'mBuyNow'", TextImageView.class);
    view2131297803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyNow();
      }
    });
    // The status label has no click handler, so only its field is set and no view is kept for
    // unbinding.
    target.mGoodsStatusTextView = Utils.findRequiredViewAsType(source, R.id.detail_goods_status, "field 'mGoodsStatusTextView'", TextView.class);
    // The store button has no field in the bar; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.detail_store, "method 'onStoreClick'");
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsBottombar target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectTextView = null;
    target.mAddShoppingCart = null;
    target.mBuyNow = null;
    target.mGoodsStatusTextView = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the bar.
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131297798.setOnClickListener(null);
    view2131297798 = null;
    view2131297803.setOnClickListener(null);
    view2131297803 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
  }
}
