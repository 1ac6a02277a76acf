/*
 * Connects the image, name, required-amount label and container of a goods cell to the fields of
 * LpConvertAdapter.ItemViewHolder. It later releases them under ButterKnife's Unbinder contract.
 * The constructor fills all four fields, and unbind clears them once.
 */
package com.evmetro.znj.mine.reward.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class LpConvertAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LpConvertAdapter.ItemViewHolder target;

  /**
   * A view that is missing under source, or that has another type, throws an exception naming the
   * field.
   */
  @UiThread
  public LpConvertAdapter$ItemViewHolder_ViewBinding(LpConvertAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.lpdh_good_iv, "field 'goodsImg'", SimpleDraweeView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.lpdh_good_name_tv, "field 'goodNameTv'", TextView.class);
    target.needNumsTv = Utils.findRequiredViewAsType(source, R.id.lpdh_maoliang_need_tv, "field 'needNumsTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.lpdh_item_ll, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LpConvertAdapter.ItemViewHolder target = this.target;
    // A second unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.goodNameTv = null;
    target.needNumsTv = null;
    target.itemLayout = null;
  }
}
