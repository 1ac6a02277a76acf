/*
 * Binds the refresh text view of the unstarted-group header to its holder and releases it on
 * unbind, which may be called at most once.
 */
package com.evmetro.znj.locallife.shoppingcart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class CartAdapter$UnstartedGroupHeaderViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.UnstartedGroupHeaderViewHolder target;

  @UiThread
  public CartAdapter$UnstartedGroupHeaderViewHolder_ViewBinding(
      CartAdapter.UnstartedGroupHeaderViewHolder target, View source) {
    this.target = target;

    // This is a required typed lookup, so it throws naming unstartedRefresh if the id is absent or
    // the view is not a TextView.
    target.unstartedRefresh = Utils.findRequiredViewAsType(source, R.id.cart_unstarted_refresh, "field 'unstartedRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.UnstartedGroupHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared after target is nulled, so a repeat call trips the check above.
    this.target = null;
    target.unstartedRefresh = null;
  }
}
