/*
 * Binds InviteRewardDetailAdapter's header holder to its layout when ButterKnife.bind runs in the
 * holder constructor. The lookup fills two fields: the total amount as a MoneyTextView and the
 * arrow as an ImageView. unbind later sets both fields and the stored holder to null.
 */
package com.evmetro.znj.mine.invite.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

public class InviteRewardDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private InviteRewardDetailAdapter.HeaderViewHolder target;

  @UiThread
  public InviteRewardDetailAdapter$HeaderViewHolder_ViewBinding(
      InviteRewardDetailAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // The total view must be a MoneyTextView, so swapping it for a plain TextView in the layout
    // makes this lookup throw when the holder is built.
    target.mTotalNums = Utils.findRequiredViewAsType(source, R.id.reward_detail_total_tv, "field 'mTotalNums'", MoneyTextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.invite_item_arrow, "field 'mArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRewardDetailAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so any later unbind call throws at the check above instead of
    // clearing twice.
    this.target = null;

    target.mTotalNums = null;
    target.mArrow = null;
  }
}
