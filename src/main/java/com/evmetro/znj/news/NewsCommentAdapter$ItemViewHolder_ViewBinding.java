/*
 * Looks up six views by id in an inflated comment row and stores them in the fields of
 * ItemViewHolder. unbind drops every reference so the holder no longer keeps the views alive. One
 * binding serves one holder, and unbind may run only once.
 */
package com.evmetro.znj.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;

public class NewsCommentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards is the sign that the bindings were
   * cleared.
   */
  private NewsCommentAdapter.ItemViewHolder target;

  @UiThread
  public NewsCommentAdapter$ItemViewHolder_ViewBinding(NewsCommentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the view to exist with the given type, so the item layout must declare all
    // six ids, including the nested reply RecyclerView.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.news_comment_avatar, "field 'userAvatar'", MyImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_news_comment_name, "field 'userName'", TextView.class);
    target.userLv = Utils.findRequiredViewAsType(source, R.id.item_news_comment_lv, "field 'userLv'", AwesomeTextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.item_news_comment_time, "field 'commentTime'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.item_news_comment_content, "field 'commentContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_comment_child_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentAdapter.ItemViewHolder target = this.target;
    // The holder is copied to a local before the field is cleared, so the nulling below still
    // reaches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.userLv = null;
    target.commentTime = null;
    target.commentContent = null;
    target.mRecyclerView = null;
  }
}
