/*
 * Connects a list-row holder of ShopAllGoodsAdapter to its layout. The constructor finds eight
 * child views by id, checks each against the expected widget class, and stores it in the holder's
 * field. unbind clears all eight fields and marks the binding as released.
 */
package com.evmetro.znj.locallife.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;

public class ShopAllGoodsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it doubles as the "still bound" flag.
   */
  private ShopAllGoodsAdapter.ItemViewHolder target;

  @UiThread
  public ShopAllGoodsAdapter$ItemViewHolder_ViewBinding(ShopAllGoodsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated row or has the wrong widget class.
    // The quoted field name appears in that error.
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.hot_rec_image, "field 'goodImg'", SimpleDraweeView.class);
    target.hotTitle = Utils.findRequiredViewAsType(source, R.id.hot_rec_title, "field 'hotTitle'", TextView.class);
    target.shopGoodsDesc = Utils.findRequiredViewAsType(source, R.id.hot_rec_sub_title, "field 'shopGoodsDesc'", TextView.class);
    target.itemLabelLayout = Utils.findRequiredViewAsType(source, R.id.hot_rec_tags, "field 'itemLabelLayout'", LabelLayout.class);
    target.shopGoodsPrice = Utils.findRequiredViewAsType(source, R.id.hot_rec_price, "field 'shopGoodsPrice'", TextView.class);
    target.shopGoodsNum = Utils.findRequiredViewAsType(source, R.id.hot_rec_count, "field 'shopGoodsNum'", TextView.class);
    target.original_price = Utils.findRequiredViewAsType(source, R.id.hot_rec_original_price, "field 'original_price'", TextView.class);
    // This id is shared with the grid-cell binding, so both layouts must define an overlay with
    // it.
    target.mOverlay = Utils.findRequiredViewAsType(source, R.id.hot_rec_image_overlay, "field 'mOverlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAllGoodsAdapter.ItemViewHolder target = this.target;
    // Guards against double release: after the first unbind, target is null and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodImg = null;
    target.hotTitle = null;
    target.shopGoodsDesc = null;
    target.itemLabelLayout = null;
    target.shopGoodsPrice = null;
    target.shopGoodsNum = null;
    target.original_price = null;
    target.mOverlay = null;
  }
}
