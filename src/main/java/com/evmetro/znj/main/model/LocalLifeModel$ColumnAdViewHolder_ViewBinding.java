/*
 * Connects the column-ad row's image and its enclosing box to the holder and later releases them.
 * The lookup happens once in the constructor against the root view passed in. unbind drops both
 * references and then refuses any further calls.
 */
package com.evmetro.znj.main.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class LocalLifeModel$ColumnAdViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.ColumnAdViewHolder target;

  @UiThread
  public LocalLifeModel$ColumnAdViewHolder_ViewBinding(LocalLifeModel.ColumnAdViewHolder target,
      View source) {
    this.target = target;

    // image must be a SimpleDraweeView, while columnAdBox on the next line is taken as a plain
    // View with only a presence check.
    target.image = Utils.findRequiredViewAsType(source, R.id.column_ad, "field 'image'", SimpleDraweeView.class);
    target.columnAdBox = Utils.findRequiredView(source, R.id.column_ad_box, "field 'columnAdBox'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLifeModel.ColumnAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be collected even if the holder itself stays
    // referenced.
    target.image = null;
    target.columnAdBox = null;
  }
}
