/*
 * Binds the single clear-all text view of the expired-group header to its holder and releases it
 * on unbind.
 */
package com.evmetro.znj.locallife.shoppingcart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class CartAdapter$ExpiredGroupHeaderViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.ExpiredGroupHeaderViewHolder target;

  @UiThread
  public CartAdapter$ExpiredGroupHeaderViewHolder_ViewBinding(
      CartAdapter.ExpiredGroupHeaderViewHolder target, View source) {
    this.target = target;

    // This is a required lookup, so a header layout without this id, or with a non-TextView under
    // it, throws here naming clearAllExpired.
    target.clearAllExpired = Utils.findRequiredViewAsType(source, R.id.cart_expired_clear, "field 'clearAllExpired'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.ExpiredGroupHeaderViewHolder target = this.target;
    // Throws on a repeat call, since the first call nulled target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.clearAllExpired = null;
  }
}
