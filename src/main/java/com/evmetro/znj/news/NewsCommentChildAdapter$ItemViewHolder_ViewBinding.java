package com.evmetro.znj.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

/**
 * Binds the name and content views of a reply row. Each lookup throws on a missing id or a wrong
 * view class.
 */
public class NewsCommentChildAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NewsCommentChildAdapter.ItemViewHolder target;

  @UiThread
  public NewsCommentChildAdapter$ItemViewHolder_ViewBinding(
      NewsCommentChildAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.item_news_comment_child_name, "field 'userName'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.item_news_comment_child_content, "field 'commentContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentChildAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind one-shot; the field nulls then release the views.
    this.target = null;

    target.userName = null;
    target.commentContent = null;
  }
}
