/*
 * Connects the seven view fields of a HotSellingRecommendAdapter.ViewHolder to their views in one
 * inflated item_hot_selling row. The ViewHolder constructor starts this through ButterKnife.bind.
 * unbind clears every one of those fields and drops the holder reference, so a binding object can
 * be released only once.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;

public class HotSellingRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotSellingRecommendAdapter.ViewHolder target;

  @UiThread
  public HotSellingRecommendAdapter$ViewHolder_ViewBinding(HotSellingRecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is a required lookup. A row layout missing any of these ids, or holding a view
    // of a different type, fails here rather than later during onBindItemViewHolder.
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_image, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_product_name, "field 'mProductName'", TextView.class);
    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_taggroup, "field 'mLabelLayout'", LabelLayout.class);
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_market_price, "field 'mMarketPrice'", MoneyTextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_original_price, "field 'mOriginalPrice'", TextView.class);
    target.mSoldOut = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_sold_out, "field 'mSoldOut'", PlaceHolderTextView.class);
    target.mOverlay = Utils.findRequiredViewAsType(source, R.id.hot_rec_image_overlay, "field 'mOverlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSellingRecommendAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbnail = null;
    target.mProductName = null;
    target.mLabelLayout = null;
    target.mMarketPrice = null;
    target.mOriginalPrice = null;
    target.mSoldOut = null;
    target.mOverlay = null;
  }
}
