/*
 * Looks up the seven views of one favourite-goods row, including the status overlay image and the
 * original-price text. It stores them in a CollectLocalAdapter.ItemViewHolder and nulls them on
 * unbind.
 */
package com.evmetro.znj.mine.collect.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class CollectLocalAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CollectLocalAdapter.ItemViewHolder target;

  @UiThread
  public CollectLocalAdapter$ItemViewHolder_ViewBinding(CollectLocalAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws with the quoted field name when the id is missing or the view is of
    // another type, which surfaces layout mismatches as soon as the holder is created.
    target.collectCheckbox = Utils.findRequiredViewAsType(source, R.id.collect_checkbox, "field 'collectCheckbox'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout_ll, "field 'itemLayout'", LinearLayout.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.collect_goods_img, "field 'goodsImg'", SimpleDraweeView.class);
    target.imageOverlay = Utils.findRequiredViewAsType(source, R.id.collect_goods_image_overlay, "field 'imageOverlay'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.collect_goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.collect_goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.collect_goods_original_price, "field 'goodsOriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder's fields reachable after this.target is cleared below.
    CollectLocalAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails the null check above rather than
    // clearing already-null fields.
    this.target = null;

    target.collectCheckbox = null;
    target.itemLayout = null;
    target.goodsImg = null;
    target.imageOverlay = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsOriginalPrice = null;
  }
}
