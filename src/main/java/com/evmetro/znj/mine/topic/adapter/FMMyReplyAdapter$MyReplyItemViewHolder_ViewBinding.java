/*
 * Binds the views of one reply row to the fields of a MyReplyItemViewHolder by looking each one up
 * by id in the row's view, and clears those fields again in unbind. The constructor fills every
 * field before the holder is used, and unbind may run only once per binding object.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class FMMyReplyAdapter$MyReplyItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, and that null marks the bindings as
   * cleared.
   */
  private FMMyReplyAdapter.MyReplyItemViewHolder target;

  @UiThread
  public FMMyReplyAdapter$MyReplyItemViewHolder_ViewBinding(FMMyReplyAdapter.MyReplyItemViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookups throw IllegalStateException, naming the field in the quoted
    // text, when the id is absent from the row layout, so a layout missing any of these ids fails
    // when the holder is created.
    target.container = Utils.findRequiredView(source, R.id.my_reply_item_container, "field 'container'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.my_reply_item_avatar, "field 'avatar'", SimpleDraweeView.class);
    target.postUser = Utils.findRequiredViewAsType(source, R.id.my_reply_item_to_who, "field 'postUser'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.my_reply_item_content, "field 'replyContent'", TextView.class);
    target.postImage = Utils.findRequiredViewAsType(source, R.id.my_reply_item_preview_image, "field 'postImage'", SimpleDraweeView.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.me_reply_item_preview_text, "field 'postContent'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.my_reply_item_date, "field 'date'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.my_reply_item_from, "field 'from'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMMyReplyAdapter.MyReplyItemViewHolder target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.avatar = null;
    target.postUser = null;
    target.replyContent = null;
    target.postImage = null;
    target.postContent = null;
    target.date = null;
    target.from = null;
  }
}
