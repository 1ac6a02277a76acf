/*
 * Finds each view that an item row of the broadcast live list uses inside the row's root view and
 * stores it on the item holder. unbind clears those references again. The constructor does every
 * lookup at once, so the layout given as source must contain each id listed. Butter Knife's Utils
 * throws when an id is missing or the view has another type, and the quoted field name goes into
 * that error message. unbind nulls the same fields in the same order and can run only once per
 * binding.
 */
package com.evmetro.znj.radio.bcastlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;

public class BroadCastLiveAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It becomes null on unbind, and that null is how a second
   * unbind is detected.
   */
  private BroadCastLiveAdapter.ItemViewHolder target;

  /**
   * Must run on the UI thread, and source is the row view the holder wraps. The holder's fields
   * are written directly from this separate class, so they cannot be private.
   */
  @UiThread
  public BroadCastLiveAdapter$ItemViewHolder_ViewBinding(BroadCastLiveAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each typed lookup casts to the class given, so changing a view's type in the layout means
    // changing it here and in the holder together.
    target.mLLTopParent = Utils.findRequiredViewAsType(source, R.id.ll_top_parent, "field 'mLLTopParent'", RelativeLayout.class);
    // Plain lookup without a cast: this divider, mIsHost and mDiver are held only as View.
    target.mLLTopParentDivider = Utils.findRequiredView(source, R.id.ll_top_parent_divider, "field 'mLLTopParentDivider'");
    target.mIvPlayVideo = Utils.findRequiredViewAsType(source, R.id.iv_play_video, "field 'mIvPlayVideo'", ImageView.class);
    target.mIvPlayVideoLimit = Utils.findRequiredViewAsType(source, R.id.iv_play_video_limit, "field 'mIvPlayVideoLimit'", ImageView.class);
    target.mLLReturnHearParent = Utils.findRequiredViewAsType(source, R.id.ll_return_hear_parent, "field 'mLLReturnHearParent'", LinearLayout.class);
    target.mRlItemParent = Utils.findRequiredViewAsType(source, R.id.rl_item_parent, "field 'mRlItemParent'", RelativeLayout.class);
    target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
    target.mTvHearTitle = Utils.findRequiredViewAsType(source, R.id.tv_hear_title, "field 'mTvHearTitle'", TextView.class);
    target.mTvHearDesc = Utils.findRequiredViewAsType(source, R.id.tv_hear_desc, "field 'mTvHearDesc'", TextView.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvTopTim = Utils.findRequiredViewAsType(source, R.id.tv_top_tim, "field 'mTvTopTim'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.forum_home_item_avatar, "field 'mAvatar'", MyImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.forum_home_item_nick_name, "field 'mNickName'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.forum_home_item_level, "field 'mUserLevel'", AwesomeTextView.class);
    target.mIsHost = Utils.findRequiredView(source, R.id.forum_home_item_moderator, "field 'mIsHost'");
    // ivRecommend is looked up as a TextView, so the layout view under iv_recommend must be a
    // TextView or a subclass of it.
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", TextView.class);
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.forum_home_item_date, "field 'mUpdateTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.forum_home_item_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.forum_home_item_content, "field 'mContent'", TextView.class);
    // mImages is an IntelliAlignmentLayout and mAvatar above is a MyImageView; both are project
    // classes found the same way as the platform widgets.
    target.mImages = Utils.findRequiredViewAsType(source, R.id.forum_home_item_imgs, "field 'mImages'", IntelliAlignmentLayout.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.forum_home_item_child_comment, "field 'mCommentNum'", TextView.class);
    target.mRewardNum = Utils.findRequiredViewAsType(source, R.id.forum_home_item_reward, "field 'mRewardNum'", TextView.class);
    target.mtvNameTop = Utils.findRequiredViewAsType(source, R.id.tv_name_top, "field 'mtvNameTop'", TextView.class);
    target.mtvNameBottom = Utils.findRequiredViewAsType(source, R.id.tv_name_bottom, "field 'mtvNameBottom'", TextView.class);
    target.mtvDesTop = Utils.findRequiredViewAsType(source, R.id.tv_des_top, "field 'mtvDesTop'", TextView.class);
    target.mtvDesBottom = Utils.findRequiredViewAsType(source, R.id.tv_des_bottom, "field 'mtvDesBottom'", TextView.class);
    target.mDiver = Utils.findRequiredView(source, R.id.view_diver, "field 'mDiver'");
    target.mLLconversation = Utils.findRequiredViewAsType(source, R.id.ll_conversation, "field 'mLLconversation'", LinearLayout.class);
    target.mLLNamedesBottom = Utils.findRequiredViewAsType(source, R.id.ll_namedes_bottom, "field 'mLLNamedesBottom'", LinearLayout.class);
    target.mLLNamedesTop = Utils.findRequiredViewAsType(source, R.id.ll_namedes_top, "field 'mLLNamedesTop'", LinearLayout.class);
    target.mShield = Utils.findRequiredViewAsType(source, R.id.iv_shield, "field 'mShield'", ImageView.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind has to call this version so the fields still
   * get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BroadCastLiveAdapter.ItemViewHolder target = this.target;
    // A second call, or a call after the target was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, while the local copy keeps the holder reachable
    // as its fields are nulled below.
    this.target = null;

    // Every view field set in the constructor is reset to null, so afterward the holder keeps no
    // reference to the row's views.
    target.mLLTopParent = null;
    target.mLLTopParentDivider = null;
    target.mIvPlayVideo = null;
    target.mIvPlayVideoLimit = null;
    target.mLLReturnHearParent = null;
    target.mRlItemParent = null;
    target.mItemFmImage = null;
    target.mTvHearTitle = null;
    target.mTvHearDesc = null;
    target.mTvTopTitle = null;
    target.mTvTopTim = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mUserLevel = null;
    target.mIsHost = null;
    target.ivRecommend = null;
    target.mUpdateTime = null;
    target.mTitle = null;
    target.mContent = null;
    target.mImages = null;
    target.mCommentNum = null;
    target.mRewardNum = null;
    target.mtvNameTop = null;
    target.mtvNameBottom = null;
    target.mtvDesTop = null;
    target.mtvDesBottom = null;
    target.mDiver = null;
    target.mLLconversation = null;
    target.mLLNamedesBottom = null;
    target.mLLNamedesTop = null;
    target.mShield = null;
  }
}
