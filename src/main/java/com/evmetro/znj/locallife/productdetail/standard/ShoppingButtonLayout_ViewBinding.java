/*
 * Connects ShoppingButtonLayout's three button fields to views looked up by id and sends buy and
 * add-cart taps to onClickBuyNow and onAddCartClick; unbind clears the fields and removes both
 * listeners.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ShoppingButtonLayout_ViewBinding implements Unbinder {
  private ShoppingButtonLayout target;

  /**
   * Holds the buy button for listener removal in unbind.
   */
  private View view7f0900bd;

  /**
   * Holds the add-cart button for listener removal in unbind.
   */
  private View view7f0900ba;

  @UiThread
  public ShoppingButtonLayout_ViewBinding(ShoppingButtonLayout target) {
    // With one argument, the layout is also the source view, so its own children are searched.
    this(target, target);
  }

  @UiThread
  public ShoppingButtonLayout_ViewBinding(final ShoppingButtonLayout target, View source) {
    this.target = target;

    View view;
    // The no-stock button gets a field only; it has no click handler.
    target.mBtnNoStock = Utils.findRequiredViewAsType(source, R.id.btn_no_stock, "field 'mBtnNoStock'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClickBuyNow'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    view7f0900bd = view;
    // The debounced listener ignores a repeat tap that comes before its reset is posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'mBtnAddCart' and method 'onAddCartClick'");
    target.mBtnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'mBtnAddCart'", Button.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCartClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingButtonLayout target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNoStock = null;
    target.mBtnBuy = null;
    target.mBtnAddCart = null;

    // Removing both listeners stops the buttons from calling into the layout after unbinding.
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
