/*
 * Binds the unstarted-item row holder to thirteen views of its row layout and clears them on
 * unbind. The ids match those of the regular child row except that neither a check box nor an
 * image overlay is looked up. The holder therefore gets price, quantity picker and specification
 * views but no selection control. unbind may run once; a second call throws.
 */
package com.evmetro.znj.locallife.shoppingcart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.shoppingcart.widget.NumberPickView;

public class CartAdapter$UnstartedChildItemViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.UnstartedChildItemViewHolder target;

  @UiThread
  public CartAdapter$UnstartedChildItemViewHolder_ViewBinding(
      CartAdapter.UnstartedChildItemViewHolder target, View source) {
    // Kept until unbind so that it can reach the same holder and null the fields set below.
    this.target = target;

    // Each typed lookup fails with an exception naming the field if the id is missing or the view
    // is not of the given class.
    target.mChildContainer = Utils.findRequiredViewAsType(source, R.id.shopping_cart_container, "field 'mChildContainer'", SwipeLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.shopping_cart_content, "field 'mContent'", RelativeLayout.class);
    target.mDeleteChild = Utils.findRequiredViewAsType(source, R.id.shopping_cart_del, "field 'mDeleteChild'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.shopping_cart_child_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.shopping_cart_child_image, "field 'image'", SimpleDraweeView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.shopping_cart_child_price, "field 'price'", TextView.class);
    target.original_price = Utils.findRequiredViewAsType(source, R.id.shopping_cart_child_original_price, "field 'original_price'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.shopping_cart_child_num, "field 'num'", NumberPickView.class);
    target.specification = Utils.findRequiredViewAsType(source, R.id.shopping_cart_child_specification, "field 'specification'", TextView.class);
    target.rmb = Utils.findRequiredViewAsType(source, R.id.shopping_cart_child_rmb, "field 'rmb'", TextView.class);
    // The quantity extension views and the box are bound without a type, as plain View.
    target.numExLeft = Utils.findRequiredView(source, R.id.shopping_cart_child_num_ex_left, "field 'numExLeft'");
    target.numExRight = Utils.findRequiredView(source, R.id.shopping_cart_child_num_ex_right, "field 'numExRight'");
    target.numBox = Utils.findRequiredView(source, R.id.shopping_cart_child_num_box, "field 'numBox'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.UnstartedChildItemViewHolder target = this.target;
    // A second call throws because this.target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mChildContainer = null;
    target.mContent = null;
    target.mDeleteChild = null;
    target.title = null;
    target.image = null;
    target.price = null;
    target.original_price = null;
    target.num = null;
    target.specification = null;
    target.rmb = null;
    target.numExLeft = null;
    target.numExRight = null;
    target.numBox = null;
  }
}
