/*
 * Binds the four TextViews of MyCatFoodAdapter's item holder from an inflated row and clears them
 * again. The constructor finds each view by id in source and stores it in the holder's fields;
 * ButterKnife's findRequiredViewAsType fails if a view is missing. unbind nulls the fields and may
 * run once only, because a second call finds target null and throws IllegalStateException.
 */
package com.evmetro.znj.mine.reward.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class MyCatFoodAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private MyCatFoodAdapter.ItemViewHolder target;

  @UiThread
  public MyCatFoodAdapter$ItemViewHolder_ViewBinding(MyCatFoodAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mouthTv = Utils.findRequiredViewAsType(source, R.id.mycatfood_mouth_tv, "field 'mouthTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.mycatfood_item_time, "field 'dayTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.mycatfood_item_content, "field 'contentTv'", TextView.class);
    target.numsTv = Utils.findRequiredViewAsType(source, R.id.mycatfood_item_num, "field 'numsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCatFoodAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mouthTv = null;
    target.dayTv = null;
    target.contentTv = null;
    target.numsTv = null;
  }
}
