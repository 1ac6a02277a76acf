/*
 * Binds the eight views of a hot-recommendation item: image, title, subtitle, price, original
 * price, sale count, tag layout and an overlay image. Each lookup is typed, so a layout whose view
 * at an id has a different class fails at construction. Without this, the failure would surface
 * only later, when the holder sets text or images. unbind releases every field and marks the
 * binding spent, so a second call throws.
 */
package com.evmetro.znj.main.model;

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

public class LocalLifeModel$HotRecommendViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.HotRecommendViewHolder target;

  @UiThread
  public LocalLifeModel$HotRecommendViewHolder_ViewBinding(
      LocalLifeModel.HotRecommendViewHolder target, View source) {
    this.target = target;

    target.mHotRecImage = Utils.findRequiredViewAsType(source, R.id.hot_rec_image, "field 'mHotRecImage'", SimpleDraweeView.class);
    target.mHotRecTitle = Utils.findRequiredViewAsType(source, R.id.hot_rec_title, "field 'mHotRecTitle'", TextView.class);
    // Field names and ids differ from here on. mHotRecDesc takes hot_rec_sub_title, and below,
    // mHotRecMarketPrice takes hot_rec_original_price, mHotRecSaleNum takes hot_rec_count,
    // mLabelLayout takes hot_rec_tags and mSoldOut takes hot_rec_image_overlay. The names quoted
    // in the error messages are the field names, not the ids.
    target.mHotRecDesc = Utils.findRequiredViewAsType(source, R.id.hot_rec_sub_title, "field 'mHotRecDesc'", TextView.class);
    target.mHotRecPrice = Utils.findRequiredViewAsType(source, R.id.hot_rec_price, "field 'mHotRecPrice'", TextView.class);
    target.mHotRecMarketPrice = Utils.findRequiredViewAsType(source, R.id.hot_rec_original_price, "field 'mHotRecMarketPrice'", TextView.class);
    target.mHotRecSaleNum = Utils.findRequiredViewAsType(source, R.id.hot_rec_count, "field 'mHotRecSaleNum'", TextView.class);
    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.hot_rec_tags, "field 'mLabelLayout'", LabelLayout.class);
    target.mSoldOut = Utils.findRequiredViewAsType(source, R.id.hot_rec_image_overlay, "field 'mSoldOut'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLifeModel.HotRecommendViewHolder target = this.target;
    // The local copy lets target be cleared before the holder's fields, so the method still nulls
    // the fields of the holder it started with.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotRecImage = null;
    target.mHotRecTitle = null;
    target.mHotRecDesc = null;
    target.mHotRecPrice = null;
    target.mHotRecMarketPrice = null;
    target.mHotRecSaleNum = null;
    target.mLabelLayout = null;
    target.mSoldOut = null;
  }
}
