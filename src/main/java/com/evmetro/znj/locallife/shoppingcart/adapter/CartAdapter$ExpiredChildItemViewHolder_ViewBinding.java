/*
 * Binds the expired-item row holder to six views of its row layout and clears them on unbind. It
 * uses the same container, content, delete, title, image and overlay ids as the regular child row.
 * Unlike that row, it sets no check box, price, quantity or specification fields.
 */
package com.evmetro.znj.locallife.shoppingcart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class CartAdapter$ExpiredChildItemViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.ExpiredChildItemViewHolder target;

  @UiThread
  public CartAdapter$ExpiredChildItemViewHolder_ViewBinding(
      CartAdapter.ExpiredChildItemViewHolder target, View source) {
    // Kept until unbind, whose null check relies on this field to reject a second call.
    this.target = target;

    target.mChildContainer = Utils.findRequiredViewAsType(source, R.id.shopping_cart_container, "field 'mChildContainer'", SwipeLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.shopping_cart_content, "field 'mContent'", RelativeLayout.class);
    target.mDeleteChild = Utils.findRequiredViewAsType(source, R.id.shopping_cart_del, "field 'mDeleteChild'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.shopping_cart_child_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.shopping_cart_child_image, "field 'image'", SimpleDraweeView.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.shopping_cart_child_image_overlay, "field 'overlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.ExpiredChildItemViewHolder target = this.target;
    // A second unbind throws here because the first call nulled the field on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mChildContainer = null;
    target.mContent = null;
    target.mDeleteChild = null;
    target.title = null;
    target.image = null;
    target.overlay = null;
  }
}
