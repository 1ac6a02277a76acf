/*
 * Binds the thirteen view fields of a forum detail list item holder from an inflated item layout,
 * and clears them again on unbind. No click listeners are attached here, so the constructor and
 * unbind only assign and null fields. unbind works once per binding and throws if called again.
 */
package com.evmetro.znj.community.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;

public class ForumDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ForumDetailAdapter.ViewHolder target;

  /**
   * Must run on the main thread. Any missing id or mismatched view type makes the lookup throw
   * IllegalStateException naming the field, so the layout must contain all thirteen ids.
   */
  @UiThread
  public ForumDetailAdapter$ViewHolder_ViewBinding(ForumDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'userLevel'", AwesomeTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.ivReply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'ivReply'", ImageView.class);
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'userLogo'", MyImageView.class);
    target.deleteFlag = Utils.findRequiredViewAsType(source, R.id.flag_delete, "field 'deleteFlag'", TextImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_forum_content, "field 'tvContent'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", IntelliAlignmentLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cv_comment, "field 'recyclerView'", RecyclerView.class);
    target.hostFlag = Utils.findRequiredViewAsType(source, R.id.iv_host, "field 'hostFlag'", ImageView.class);
    // The divider is bound as a plain View with no type check.
    target.dividerView = Utils.findRequiredView(source, R.id.item_divider, "field 'dividerView'");
  }

  /**
   * Nulls the target before clearing fields, so a second call throws "Bindings already cleared."
   * instead of repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForumDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userLevel = null;
    target.tvDate = null;
    target.tvFloor = null;
    target.ivReply = null;
    target.userLogo = null;
    target.deleteFlag = null;
    target.tvContent = null;
    target.contentContainer = null;
    target.imgContainer = null;
    target.recyclerView = null;
    target.hostFlag = null;
    target.dividerView = null;
  }
}
