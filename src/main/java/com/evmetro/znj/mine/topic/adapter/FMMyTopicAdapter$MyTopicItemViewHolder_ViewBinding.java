/*
 * Binds the twelve views of one topic row to MyTopicItemViewHolder's fields by id and sets them
 * back to null in unbind. The constructor fills every field, so the holder is fully usable once it
 * returns, and unbind may run only once per binding object.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;

public class FMMyTopicAdapter$MyTopicItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private FMMyTopicAdapter.MyTopicItemViewHolder target;

  @UiThread
  public FMMyTopicAdapter$MyTopicItemViewHolder_ViewBinding(FMMyTopicAdapter.MyTopicItemViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when its id is missing
    // from the row layout.
    target.container = Utils.findRequiredView(source, R.id.my_topic_item_container, "field 'container'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.my_topic_item_avatar, "field 'avatar'", SimpleDraweeView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.my_topic_item_nick_name, "field 'nickname'", TextView.class);
    // Typed lookups also cast the found view, so the layout must declare level as an
    // AwesomeTextView and images as an IntelliAlignmentLayout, or the lookup throws.
    target.level = Utils.findRequiredViewAsType(source, R.id.my_topic_item_level, "field 'level'", AwesomeTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.my_topic_item_date, "field 'date'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.my_topic_item_from, "field 'from'", TextView.class);
    target.images = Utils.findRequiredViewAsType(source, R.id.my_topic_item_imgs, "field 'images'", IntelliAlignmentLayout.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.my_topic_item_view_count, "field 'viewNum'", TextView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.my_topic_item_child_comment, "field 'commentNum'", TextView.class);
    target.rewardNum = Utils.findRequiredViewAsType(source, R.id.my_topic_item_up, "field 'rewardNum'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.my_topic_item_content, "field 'content'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.my_topic_item_activity, "field 'subject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMMyTopicAdapter.MyTopicItemViewHolder target = this.target;
    // Calling unbind twice throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared so the holder no longer refers to the row's views.
    target.container = null;
    target.avatar = null;
    target.nickname = null;
    target.level = null;
    target.date = null;
    target.from = null;
    target.images = null;
    target.viewNum = null;
    target.commentNum = null;
    target.rewardNum = null;
    target.content = null;
    target.subject = null;
  }
}
