/*
 * Attaches the banner-ad row's views to fields on its view holder and detaches them again. The
 * constructor looks up each view by id in the row's root view and stores it on the holder. unbind
 * nulls the same fields so the holder stops referencing the views, and each instance can be
 * unbound only once.
 */
package com.evmetro.znj.main.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;

public class LocalLifeModel$BannerAdViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.BannerAdViewHolder target;

  @UiThread
  public LocalLifeModel$BannerAdViewHolder_ViewBinding(LocalLifeModel.BannerAdViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error message.
    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mAdBanner'", AdBanner.class);
    target.mTopForCategory = Utils.findRequiredView(source, R.id.top_round_for_category, "field 'mTopForCategory'");
    target.mBigActionImage = Utils.findRequiredViewAsType(source, R.id.big_action_image, "field 'mBigActionImage'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLifeModel.BannerAdViewHolder target = this.target;
    // A second call to unbind fails here rather than doing nothing, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdBanner = null;
    target.mTopForCategory = null;
    target.mBigActionImage = null;
  }
}
