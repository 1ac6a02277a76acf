/*
 * Binds CropImageActivity's toolbar and image view by id and clears them again in unbind. The
 * one-argument constructor looks them up from the activity window's decor view.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.facebook.drawee.view.SimpleDraweeView;

public class CropImageActivity_ViewBinding implements Unbinder {
  private CropImageActivity target;

  @UiThread
  public CropImageActivity_ViewBinding(CropImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropImageActivity_ViewBinding(CropImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or holds another view type, so the
    // layout must contain both views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.crop_image_iv, "field 'mImage'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropImageActivity target = this.target;
    // A second unbind throws here, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImage = null;
  }
}
