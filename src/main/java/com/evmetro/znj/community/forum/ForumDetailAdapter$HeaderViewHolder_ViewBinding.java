/*
 * Fills the view fields of a forum post's header holder from an inflated layout, and wires three
 * clickable views to holder methods. The constructor looks up each view id under the source view
 * and casts it to the field's type. It keeps the three clickable views so that unbind can detach
 * their listeners. unbind clears every field and listener and nulls the target, so it works once
 * per binding and throws on a second call. The three clicks go through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat taps.
 */
package com.evmetro.znj.community.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.MyReward;

public class ForumDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here marks the binding as already
   * released.
   */
  private ForumDetailAdapter.HeaderViewHolder target;

  /**
   * Held only so unbind can remove the listener; the holder's own playBtn field is cleared
   * separately and cannot be used for that.
   */
  private View playBtnClickView;

  private View arrowRightClickView;

  private View intoBuyClickView;

  /**
   * Must run on the main thread. Each required lookup throws IllegalStateException, with the
   * quoted field description, if the id is missing under source or the view has the wrong type.
   */
  @UiThread
  public ForumDetailAdapter$HeaderViewHolder_ViewBinding(
      final ForumDetailAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Scratch variable reused for the three clickable views, so each can be cast into its field
    // and also kept raw for its listener.
    View view;
    target.forumLogo = Utils.findRequiredViewAsType(source, R.id.forum_logo, "field 'forumLogo'", SimpleDraweeView.class);
    target.forumInfo = Utils.findRequiredViewAsType(source, R.id.forum_info, "field 'forumInfo'", TextImageView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'userIcon'", MyImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'userLevel'", AwesomeTextView.class);
    target.ivHost = Utils.findRequiredViewAsType(source, R.id.iv_host, "field 'ivHost'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextImageView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_viewcount, "field 'tvViewCount'", TextImageView.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'imgContainer'", LinearLayout.class);
    target.otherContainer = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'otherContainer'", LinearLayout.class);
    target.forumTitle = Utils.findRequiredViewAsType(source, R.id.tv_forum_title, "field 'forumTitle'", TextView.class);
    target.forumContent = Utils.findRequiredViewAsType(source, R.id.forum_content, "field 'forumContent'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_forum_content, "field 'mFrameLayout'", FrameLayout.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.rel_video, "field 'videoContainer'", RelativeLayout.class);
    target.videoBg = Utils.findRequiredViewAsType(source, R.id.iv_bg1, "field 'videoBg'", SimpleDraweeView.class);
    // Lookup and cast are split here so the same raw View can be both stored and given a listener.
    // The description names both the field and the click method, so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.iv_video_play, "field 'playBtn' and method 'playVideo'");
    target.playBtn = Utils.castView(view, R.id.iv_video_play, "field 'playBtn'", ImageView.class);
    playBtnClickView = view;
    // The listener calls the holder captured from the final constructor parameter, not
    // this.target. Nulling the field in unbind does not stop it; only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo();
      }
    });
    target.limitVis = Utils.findRequiredViewAsType(source, R.id.limit_visible, "field 'limitVis'", TextImageView.class);
    target.assessCount = Utils.findRequiredViewAsType(source, R.id.tv_assess_count, "field 'assessCount'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextImageView.class);
    target.ll_forum_card_hide = Utils.findRequiredViewAsType(source, R.id.ll_forum_card_hide, "field 'll_forum_card_hide'", LinearLayout.class);
    target.tv_forum_card_hide_title = Utils.findRequiredViewAsType(source, R.id.tv_forum_card_hide_title, "field 'tv_forum_card_hide_title'", TextView.class);
    target.ll_forum_card_hide_content = Utils.findRequiredViewAsType(source, R.id.ll_forum_card_hide_content, "field 'll_forum_card_hide_content'", LinearLayout.class);
    target.tv_forum_card_hide_content = Utils.findRequiredViewAsType(source, R.id.tv_forum_card_hide_content, "field 'tv_forum_card_hide_content'", TextView.class);
    // Same lookup, cast and debounced click pattern as the play button, here routing taps to
    // goToModuleDetail.
    view = Utils.findRequiredView(source, R.id.arrow_right, "field 'arrowRightView' and method 'goToModuleDetail'");
    target.arrowRightView = Utils.castView(view, R.id.arrow_right, "field 'arrowRightView'", TextView.class);
    arrowRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToModuleDetail();
      }
    });
    target.myReward = Utils.findRequiredViewAsType(source, R.id.reward_enter_layout, "field 'myReward'", MyReward.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.goodsInfoBox = Utils.findRequiredView(source, R.id.layout_forum_detail_goods_info, "field 'goodsInfoBox'");
    target.goodsThumbnail = Utils.findRequiredViewAsType(source, R.id.forum_goods_info_image, "field 'goodsThumbnail'", SimpleDraweeView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_info_title, "field 'goodsTitle'", TextView.class);
    target.goodsSubTitle = Utils.findRequiredViewAsType(source, R.id.goods_info_sub_title, "field 'goodsSubTitle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_info_price, "field 'goodsPrice'", TextView.class);
    target.goodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.goods_info_original_price, "field 'goodsOriginalPrice'", TextView.class);
    // Stored uncast as a plain View, the same object that gets the click listener routing to
    // intoBuy.
    view = Utils.findRequiredView(source, R.id.into_buy, "field 'intoBuyView' and method 'intoBuy'");
    target.intoBuyView = view;
    intoBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoBuy();
      }
    });
    target.goodsImgFlag = Utils.findRequiredViewAsType(source, R.id.goods_img_flag, "field 'goodsImgFlag'", ImageView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_container, "field 'noData'", TextImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.forum_header, "field 'container'", RelativeLayout.class);
  }

  /**
   * Takes the target into a local and nulls the field first, so a repeated unbind fails fast
   * instead of touching the holder twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForumDetailAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to the views so the views are not kept alive through the
    // holder after unbind.
    target.forumLogo = null;
    target.forumInfo = null;
    target.ivRecommend = null;
    target.userIcon = null;
    target.userName = null;
    target.userLevel = null;
    target.ivHost = null;
    target.tvDate = null;
    target.tvRecommend = null;
    target.tvViewCount = null;
    target.imgContainer = null;
    target.otherContainer = null;
    target.forumTitle = null;
    target.forumContent = null;
    target.mFrameLayout = null;
    target.videoContainer = null;
    target.videoBg = null;
    target.playBtn = null;
    target.limitVis = null;
    target.assessCount = null;
    target.tvSort = null;
    target.ll_forum_card_hide = null;
    target.tv_forum_card_hide_title = null;
    target.ll_forum_card_hide_content = null;
    target.tv_forum_card_hide_content = null;
    target.arrowRightView = null;
    target.myReward = null;
    target.goodsInfoBox = null;
    target.goodsThumbnail = null;
    target.goodsTitle = null;
    target.goodsSubTitle = null;
    target.goodsPrice = null;
    target.goodsOriginalPrice = null;
    target.intoBuyView = null;
    target.goodsImgFlag = null;
    target.noData = null;
    target.container = null;

    // Detaches the listeners through the saved click views, because the holder fields that pointed
    // at them were already nulled above.
    playBtnClickView.setOnClickListener(null);
    playBtnClickView = null;
    arrowRightClickView.setOnClickListener(null);
    arrowRightClickView = null;
    intoBuyClickView.setOnClickListener(null);
    intoBuyClickView = null;
  }
}
