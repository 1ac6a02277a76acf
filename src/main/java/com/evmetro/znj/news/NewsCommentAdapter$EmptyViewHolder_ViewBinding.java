/*
 * Binds the two fields of an EmptyViewHolder to views found by id in the inflated empty layout,
 * and clears them again on unbind.
 */
package com.evmetro.znj.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class NewsCommentAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets it to null, which marks the binding as released.
   */
  private NewsCommentAdapter.EmptyViewHolder target;

  @UiThread
  public NewsCommentAdapter$EmptyViewHolder_ViewBinding(NewsCommentAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // A required lookup fails if the id is missing or the view has another type, so the layout
    // must hold both ids.
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_container, "field 'nodataLayout'", LinearLayout.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_image_text, "field 'nodataTv'", TextImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentAdapter.EmptyViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodataLayout = null;
    target.nodataTv = null;
  }
}
