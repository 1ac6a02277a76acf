/*
 * Connects the six view fields of the adapter's own-message holder to the views of one inflated
 * row, then clears them again. The constructor runs on the UI thread with the row's root view.
 * unbind works only once, because it drops the holder reference that it checks.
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

public class IMessageDetailAdapter$MineItemViewHolder_ViewBinding implements Unbinder {
  private IMessageDetailAdapter.MineItemViewHolder target;

  /**
   * Each lookup searches source by resource id and casts the view to the field's type. The quoted
   * field name appears only in the error raised when a view is absent or of another class.
   */
  @UiThread
  public IMessageDetailAdapter$MineItemViewHolder_ViewBinding(
      IMessageDetailAdapter.MineItemViewHolder target, View source) {
    this.target = target;

    target.imessageTime = Utils.findRequiredViewAsType(source, R.id.tv_imessage_time, "field 'imessageTime'", AwesomeTextView.class);
    target.imessageContent = Utils.findRequiredViewAsType(source, R.id.tv_im_content, "field 'imessageContent'", TextView.class);
    target.imHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_im_head, "field 'imHeadIv'", MyImageView.class);
    target.imessageImg = Utils.findRequiredViewAsType(source, R.id.iv_im_upload_pic, "field 'imessageImg'", SimpleDraweeView.class);
    target.icontentLayout = Utils.findRequiredViewAsType(source, R.id.rl_im_content, "field 'icontentLayout'", RelativeLayout.class);
    target.ipicLayout = Utils.findRequiredViewAsType(source, R.id.rl_im_upload_pic, "field 'ipicLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMessageDetailAdapter.MineItemViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imessageTime = null;
    target.imessageContent = null;
    target.imHeadIv = null;
    target.imessageImg = null;
    target.icontentLayout = null;
    target.ipicLayout = null;
  }
}
