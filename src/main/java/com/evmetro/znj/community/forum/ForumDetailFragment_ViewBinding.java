/*
 * Binds the post detail fragment's views by id and wires their click handlers: the list, the reply
 * bar with its text field and send button, the image, anonymous, add, keyboard and emoji buttons
 * and their panels, and the linked goods box. Each clickable view is also kept in a field here so
 * that unbind can remove its listener. unbind sets every view field on the fragment to null, then
 * detaches and drops each listener. A second unbind throws.
 */
package com.evmetro.znj.community.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;

public class ForumDetailFragment_ViewBinding implements Unbinder {
  private ForumDetailFragment target;

  /**
   * Views that get a click listener are kept here as well as on the fragment, because unbind still
   * needs them after it has set the fragment's fields to null.
   */
  private View viewBtnImg;

  private View viewBtnAnonymous;

  private View viewTopicEtReply;

  private View viewSendMsg;

  private View viewArrowRight;

  private View viewBtnKeybroad;

  private View viewBtnAdd;

  private View viewBtnExcel;

  /**
   * There is only a source-view constructor: a fragment has no window of its own, so the caller
   * passes the fragment's root view.
   */
  @UiThread
  public ForumDetailFragment_ViewBinding(final ForumDetailFragment target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is found once, cast into the fragment field,
    // stored here and given its listener.
    View view;
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'refreshView'", PullToRefreshRecyclerView.class);
    target.relKeybroad = Utils.findRequiredViewAsType(source, R.id.rel_keybroad, "field 'relKeybroad'", LinearLayout.class);
    // findRequiredView throws if the id is not found, naming the field and method in its message,
    // so every id bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btn_img, "field 'imgBtn' and method 'imgOnClick'");
    target.imgBtn = Utils.castView(view, R.id.btn_img, "field 'imgBtn'", LinearLayout.class);
    viewBtnImg = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls imgOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the listener can reach the fragment. The listener keeps that
        // reference until unbind removes it.
        target.imgOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_anonymous, "field 'anonyBtn' and method 'anonyOnClick'");
    target.anonyBtn = Utils.castView(view, R.id.btn_anonymous, "field 'anonyBtn'", LinearLayout.class);
    viewBtnAnonymous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.anonyOnClick();
      }
    });
    target.anonyIcon = Utils.findRequiredViewAsType(source, R.id.forum_img_anonymous, "field 'anonyIcon'", ImageView.class);
    target.anonyTv = Utils.findRequiredViewAsType(source, R.id.forum_text_anonymous, "field 'anonyTv'", TextView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.forum_detail_img_num, "field 'imgNum'", BadgeView.class);
    target.addContainer = Utils.findRequiredViewAsType(source, R.id.topic_add_ll, "field 'addContainer'", LinearLayout.class);
    target.emojiContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'emojiContainer'", FrameLayout.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", FrameLayout.class);
    // replyMask is a plain View, so it needs no type cast.
    target.replyMask = Utils.findRequiredView(source, R.id.forum_reply_mask, "field 'replyMask'");
    // A tap on the reply text field calls clickEt on top of the normal EditText handling.
    view = Utils.findRequiredView(source, R.id.topic_et_reply, "field 'etReply' and method 'clickEt'");
    target.etReply = Utils.castView(view, R.id.topic_et_reply, "field 'etReply'", EditText.class);
    viewTopicEtReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEt();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg, "field 'btnSend' and method 'sendMsg'");
    target.btnSend = Utils.castView(view, R.id.send_msg, "field 'btnSend'", AwesomeTextView.class);
    viewSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    target.populateImgLayout = Utils.findRequiredViewAsType(source, R.id.community_populate_layout, "field 'populateImgLayout'", PopulateImgLayout.class);
    target.goodsInfoBox = Utils.findRequiredView(source, R.id.fl_forum_detail_goods_info, "field 'goodsInfoBox'");
    target.goodsThumbnail = Utils.findRequiredViewAsType(source, R.id.goods_thumbnail, "field 'goodsThumbnail'", SimpleDraweeView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextImageView.class);
    // The arrow view is both a field and the trigger for the method of the same name.
    view = Utils.findRequiredView(source, R.id.arrow_right, "field 'intoGoodsDetail' and method 'intoGoodsDetail'");
    target.intoGoodsDetail = Utils.castView(view, R.id.arrow_right, "field 'intoGoodsDetail'", TextImageView.class);
    viewArrowRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoGoodsDetail();
      }
    });
    // The keyboard, add and emoji buttons are bound only for their clicks, and the fragment keeps
    // no field for them.
    view = Utils.findRequiredView(source, R.id.btn_keybroad, "method 'keybroadOnClick'");
    viewBtnKeybroad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keybroadOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'addOnClick'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_excel, "method 'emojiOnClick'");
    viewBtnExcel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emojiOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of running
    // twice.
    this.target = null;

    // From here on the fragment holds none of these views, so its code must not use them after
    // unbind.
    target.refreshView = null;
    target.relKeybroad = null;
    target.imgBtn = null;
    target.anonyBtn = null;
    target.anonyIcon = null;
    target.anonyTv = null;
    target.imgNum = null;
    target.addContainer = null;
    target.emojiContainer = null;
    target.imgContainer = null;
    target.replyMask = null;
    target.etReply = null;
    target.btnSend = null;
    target.populateImgLayout = null;
    target.goodsInfoBox = null;
    target.goodsThumbnail = null;
    target.goodsName = null;
    target.intoGoodsDetail = null;

    // Removing each listener cuts the link from the view back to the fragment, and then the field
    // here is dropped as well.
    viewBtnImg.setOnClickListener(null);
    viewBtnImg = null;
    viewBtnAnonymous.setOnClickListener(null);
    viewBtnAnonymous = null;
    viewTopicEtReply.setOnClickListener(null);
    viewTopicEtReply = null;
    viewSendMsg.setOnClickListener(null);
    viewSendMsg = null;
    viewArrowRight.setOnClickListener(null);
    viewArrowRight = null;
    viewBtnKeybroad.setOnClickListener(null);
    viewBtnKeybroad = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnExcel.setOnClickListener(null);
    viewBtnExcel = null;
  }
}
