/*
 * Connects the six header views of LpConvertAdapter.HeaderViewHolder to its fields and later
 * releases them under ButterKnife's Unbinder contract. The views are the banner, the divider, two
 * count labels and two button rows. The constructor fills every field, and unbind clears them
 * once.
 */
package com.evmetro.znj.mine.reward.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;

public class LpConvertAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private LpConvertAdapter.HeaderViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is absent under source. convertLine
   * is fetched as a plain View, and the others are also type-checked.
   */
  @UiThread
  public LpConvertAdapter$HeaderViewHolder_ViewBinding(LpConvertAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.adBanner = Utils.findRequiredViewAsType(source, R.id.lp_convert_banner, "field 'adBanner'", AdBanner.class);
    target.convertLine = Utils.findRequiredView(source, R.id.lp_convert_line, "field 'convertLine'");
    target.catFoodNum = Utils.findRequiredViewAsType(source, R.id.header_catfood_tv, "field 'catFoodNum'", TextView.class);
    target.foodStampsNum = Utils.findRequiredViewAsType(source, R.id.header_foodstamps_tv, "field 'foodStampsNum'", TextView.class);
    target.catfoodBtn = Utils.findRequiredViewAsType(source, R.id.header_catfood_btn_ll, "field 'catfoodBtn'", LinearLayout.class);
    target.foodStampsBtn = Utils.findRequiredViewAsType(source, R.id.header_foodstamps_btn_ll, "field 'foodStampsBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LpConvertAdapter.HeaderViewHolder target = this.target;
    // Nulling target first makes unbind one-shot, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adBanner = null;
    target.convertLine = null;
    target.catFoodNum = null;
    target.foodStampsNum = null;
    target.catfoodBtn = null;
    target.foodStampsBtn = null;
  }
}
