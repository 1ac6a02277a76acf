/*
 * Connects the four views of a convert-record row to the fields of
 * ConvertRecordAdapter.ItemViewHolder, and later releases them under ButterKnife's Unbinder
 * contract. The constructor fills the fields from the row view, and unbind clears them once.
 */
package com.evmetro.znj.mine.reward.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class ConvertRecordAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ConvertRecordAdapter.ItemViewHolder target;

  /**
   * Each lookup finds the view by id under source and checks its type. A missing or mistyped view
   * throws, and the message names the field.
   */
  @UiThread
  public ConvertRecordAdapter$ItemViewHolder_ViewBinding(ConvertRecordAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imgIv = Utils.findRequiredViewAsType(source, R.id.dhjl_item_iv, "field 'imgIv'", SimpleDraweeView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.dhjl_goodname_tv, "field 'goodsNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.dhjl_goodtime_tv, "field 'timeTv'", TextView.class);
    target.numsTv = Utils.findRequiredViewAsType(source, R.id.dhjl_maoliang_num, "field 'numsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertRecordAdapter.ItemViewHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIv = null;
    target.goodsNameTv = null;
    target.timeTv = null;
    target.numsTv = null;
  }
}
