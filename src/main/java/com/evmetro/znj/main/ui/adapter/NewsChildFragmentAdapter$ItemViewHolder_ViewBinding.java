/*
 * Wires the image, title and date views of a news item holder from its root view and clears them
 * on unbind. The constructor must run before the holder's bindViewHolder touches these fields.
 */
package com.evmetro.znj.main.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class NewsChildFragmentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NewsChildFragmentAdapter.ItemViewHolder target;

  @UiThread
  public NewsChildFragmentAdapter$ItemViewHolder_ViewBinding(NewsChildFragmentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails when the id is missing or the view has
    // another type, and it names the field in the message.
    target.mPreviewImage = Utils.findRequiredViewAsType(source, R.id.news_child_item_image, "field 'mPreviewImage'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.news_child_item_title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.news_child_item_date, "field 'mDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsChildFragmentAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mPreviewImage = null;
    target.mTitle = null;
    target.mDate = null;
  }
}
