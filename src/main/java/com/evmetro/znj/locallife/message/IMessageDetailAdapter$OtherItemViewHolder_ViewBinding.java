/*
 * Wires the six view fields of the adapter's other-party message holder to the views inside one
 * inflated row, and releases them on unbind. The ids looked up here match the @BindView ids
 * declared in that holder, so a layout change must update both.
 */
package com.evmetro.znj.locallife.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;

public class IMessageDetailAdapter$OtherItemViewHolder_ViewBinding implements Unbinder {
  private IMessageDetailAdapter.OtherItemViewHolder target;

  @UiThread
  public IMessageDetailAdapter$OtherItemViewHolder_ViewBinding(
      IMessageDetailAdapter.OtherItemViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order against source. Any id missing from the row, or bound to a view
    // that is not the requested class, stops construction with an error naming the field.
    target.oMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'oMessageTime'", AwesomeTextView.class);
    target.oMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'oMessageContent'", TextView.class);
    target.oMHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'oMHeadIv'", MyImageView.class);
    target.oMessageImg = Utils.findRequiredViewAsType(source, R.id.iv_upload_pic, "field 'oMessageImg'", SimpleDraweeView.class);
    target.oPontentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'oPontentLayout'", RelativeLayout.class);
    target.oPicLayout = Utils.findRequiredViewAsType(source, R.id.rl_upload_pic, "field 'oPicLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMessageDetailAdapter.OtherItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are nulled, so a second unbind throws
    // rather than clearing nothing.
    this.target = null;

    target.oMessageTime = null;
    target.oMessageContent = null;
    target.oMHeadIv = null;
    target.oMessageImg = null;
    target.oPontentLayout = null;
    target.oPicLayout = null;
  }
}
