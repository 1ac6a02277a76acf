/*
 * Binds the group header holder's check box and title text view from its layout, and nulls both on
 * unbind, which may run only once.
 */
package com.evmetro.znj.locallife.shoppingcart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.RoundCheckBox;
import com.evmetro.znj.R;

public class CartAdapter$GroupHeaderViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.GroupHeaderViewHolder target;

  @UiThread
  public CartAdapter$GroupHeaderViewHolder_ViewBinding(
      CartAdapter.GroupHeaderViewHolder target, View source) {
    this.target = target;

    // Both lookups are required and cast to the stated type, so a missing id or a view of another
    // class fails during construction.
    target.groupChk = Utils.findRequiredViewAsType(source, R.id.shopping_cart_group_chk, "field 'groupChk'", RoundCheckBox.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.shopping_cart_group_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.GroupHeaderViewHolder target = this.target;
    // Guards against a second unbind; target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.groupChk = null;
    target.title = null;
  }
}
