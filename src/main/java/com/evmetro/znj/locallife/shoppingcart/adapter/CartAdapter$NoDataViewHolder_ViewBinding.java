/*
 * Binds the empty-cart holder's single look view and clears it on unbind.
 */
package com.evmetro.znj.locallife.shoppingcart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class CartAdapter$NoDataViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.NoDataViewHolder target;

  @UiThread
  public CartAdapter$NoDataViewHolder_ViewBinding(CartAdapter.NoDataViewHolder target,
      View source) {
    this.target = target;

    // Stored as a plain View with no cast; an absent id still throws here.
    target.look = Utils.findRequiredView(source, R.id.shopping_cart_go_for_a_look, "field 'look'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.NoDataViewHolder target = this.target;
    // Rejects a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.look = null;
  }
}
