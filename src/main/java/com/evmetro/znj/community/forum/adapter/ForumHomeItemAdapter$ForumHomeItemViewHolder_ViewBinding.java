/*
 * Binds each child view of a post row to its field on a ForumHomeItemViewHolder, then clears those
 * fields on unbind. The constructor looks up each id in the source view and assigns the result to
 * the holder's field. unbind nulls the same fields and drops the target reference. A second unbind
 * therefore throws IllegalStateException. Any required lookup that finds no view for its id, or a
 * view of another class, makes ButterKnife's Utils throw, so the row layout must contain every id
 * used here.
 */
package com.evmetro.znj.community.forum.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;

public class ForumHomeItemAdapter$ForumHomeItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ForumHomeItemAdapter.ForumHomeItemViewHolder target;

  @UiThread
  public ForumHomeItemAdapter$ForumHomeItemViewHolder_ViewBinding(
      ForumHomeItemAdapter.ForumHomeItemViewHolder target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when the view is missing or of
    // the wrong class.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.forum_home_item_avatar, "field 'mAvatar'", MyImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.forum_home_item_nick_name, "field 'mNickName'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.forum_home_item_level, "field 'mUserLevel'", AwesomeTextView.class);
    // mIsHost is looked up as a plain View, so no class check is made for it.
    target.mIsHost = Utils.findRequiredView(source, R.id.forum_home_item_moderator, "field 'mIsHost'");
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.forum_home_item_date, "field 'mUpdateTime'", TextView.class);
    target.mReport = Utils.findRequiredViewAsType(source, R.id.forum_home_item_report, "field 'mReport'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.forum_home_item_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.forum_home_item_content, "field 'mContent'", TextView.class);
    target.mImages = Utils.findRequiredViewAsType(source, R.id.forum_home_item_imgs, "field 'mImages'", IntelliAlignmentLayout.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.forum_home_item_child_comment, "field 'mCommentNum'", TextView.class);
    target.mRewardNum = Utils.findRequiredViewAsType(source, R.id.forum_home_item_reward, "field 'mRewardNum'", TextView.class);
    target.forumName = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'forumName'", TextView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so its fields can still be cleared after this.target
    // is set to null.
    ForumHomeItemAdapter.ForumHomeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the holder's references to the row's views.
    target.rootView = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mUserLevel = null;
    target.mIsHost = null;
    target.mUpdateTime = null;
    target.mReport = null;
    target.mTitle = null;
    target.mContent = null;
    target.mImages = null;
    target.mCommentNum = null;
    target.mRewardNum = null;
    target.forumName = null;
    target.ivRecommend = null;
  }
}
