/*
 * Binds the single image view of a photo strip cell to the field image and clears it again on
 * unbind. A cell layout without a view of that id, or with one that is not a SimpleDraweeView,
 * fails as the holder is built.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

// Generated code from Butter Knife. Do not modify!
public class MainPageHorizontalPhotoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MainPageHorizontalPhotoAdapter.ItemViewHolder target;

  @UiThread
  public MainPageHorizontalPhotoAdapter$ItemViewHolder_ViewBinding(MainPageHorizontalPhotoAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageHorizontalPhotoAdapter.ItemViewHolder target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
