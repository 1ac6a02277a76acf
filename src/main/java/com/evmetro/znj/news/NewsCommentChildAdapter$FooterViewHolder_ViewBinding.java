package com.evmetro.znj.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

/**
 * Binds the "more" footer's TextView. Construction throws if item_more_tv is missing or is not a
 * TextView.
 */
public class NewsCommentChildAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private NewsCommentChildAdapter.FooterViewHolder target;

  @UiThread
  public NewsCommentChildAdapter$FooterViewHolder_ViewBinding(
      NewsCommentChildAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.moreTv = Utils.findRequiredViewAsType(source, R.id.item_more_tv, "field 'moreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentChildAdapter.FooterViewHolder target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTv = null;
  }
}
