/*
 * ButterKnife binding for one followed-forum row. The constructor finds the logo image and four
 * text labels by id and stores them in ItemViewHolder's fields. unbind nulls the same five fields
 * and may run only once.
 */
package com.evmetro.znj.community.follow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class ForumFocusAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ForumFocusAdapter.ItemViewHolder target;

  @UiThread
  public ForumFocusAdapter$ItemViewHolder_ViewBinding(ForumFocusAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws when the holder is
    // created, and the message names the field.
    target.ivForum = Utils.findRequiredViewAsType(source, R.id.iv_forum, "field 'ivForum'", SimpleDraweeView.class);
    target.tvForumName = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tvForumName'", TextView.class);
    target.tvForumTheme = Utils.findRequiredViewAsType(source, R.id.tv_forum_theme, "field 'tvForumTheme'", TextView.class);
    target.tvForumReply = Utils.findRequiredViewAsType(source, R.id.tv_forum_reply, "field 'tvForumReply'", TextView.class);
    target.tvForumToday = Utils.findRequiredViewAsType(source, R.id.tv_forum_today, "field 'tvForumToday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumFocusAdapter.ItemViewHolder target = this.target;
    // After the first unbind the stored target is null, so any later call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the holder's references to the row's views.
    target.ivForum = null;
    target.tvForumName = null;
    target.tvForumTheme = null;
    target.tvForumReply = null;
    target.tvForumToday = null;
  }
}
