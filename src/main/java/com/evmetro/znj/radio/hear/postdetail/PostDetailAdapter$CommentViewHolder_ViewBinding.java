/*
 * Connects the eleven view fields of PostDetailAdapter's comment-row holder to their ids in the
 * row layout and clears them on unbind. The holder's constructor triggers it through
 * ButterKnife.bind, so every id must be present in the inflated layout_forum_detail_fm_comment
 * row.
 */
package com.evmetro.znj.radio.hear.postdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;

public class PostDetailAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private PostDetailAdapter.CommentViewHolder target;

  @UiThread
  public PostDetailAdapter$CommentViewHolder_ViewBinding(PostDetailAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing or the view is not of the stated type; the
    // message names the field.
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'userLevel'", AwesomeTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'userLogo'", MyImageView.class);
    target.deleteFlag = Utils.findRequiredViewAsType(source, R.id.flag_delete, "field 'deleteFlag'", TextImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_forum_content, "field 'tvContent'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    // Must be an IntelliAlignmentLayout, because the adapter calls setFirstItemDimension on it.
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", IntelliAlignmentLayout.class);
    target.loadMore = Utils.findRequiredViewAsType(source, R.id.flag_loadmore, "field 'loadMore'", TextView.class);
    target.hostFlag = Utils.findRequiredViewAsType(source, R.id.iv_host, "field 'hostFlag'", AwesomeTextView.class);
    target.replyList = Utils.findRequiredViewAsType(source, R.id.rv_reply_list, "field 'replyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailAdapter.CommentViewHolder target = this.target;
    // The first unbind nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to its views.
    target.userName = null;
    target.userLevel = null;
    target.tvDate = null;
    target.userLogo = null;
    target.deleteFlag = null;
    target.tvContent = null;
    target.contentContainer = null;
    target.imgContainer = null;
    target.loadMore = null;
    target.hostFlag = null;
    target.replyList = null;
  }
}
