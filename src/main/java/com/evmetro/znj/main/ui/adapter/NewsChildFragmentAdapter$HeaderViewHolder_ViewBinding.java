/*
 * Binds the banner view of a news header holder and clears it again: the constructor looks the
 * view up by id in the given root, and unbind sets the field back to null.
 */
package com.evmetro.znj.main.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;

public class NewsChildFragmentAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private NewsChildFragmentAdapter.HeaderViewHolder target;

  @UiThread
  public NewsChildFragmentAdapter$HeaderViewHolder_ViewBinding(NewsChildFragmentAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.news_banner, "field 'mBanner'", AdBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsChildFragmentAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
