/*
 * Binds one InviteRewardDetailAdapter row to its holder: a TextView for the day and a
 * MoneyTextView for the amount. ButterKnife.bind in the holder constructor invokes this
 * constructor. unbind nulls both fields and the held holder, and it may run only once per binding.
 */
package com.evmetro.znj.mine.invite.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

public class InviteRewardDetailAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private InviteRewardDetailAdapter.ItemViewHolder target;

  @UiThread
  public InviteRewardDetailAdapter$ItemViewHolder_ViewBinding(
      InviteRewardDetailAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'mTime'", TextView.class);
    // The amount view is looked up as MoneyTextView because the adapter calls setBaseColor,
    // setSymbolColor and setAmount on it.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.item_money_tv, "field 'mMoney'", MoneyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRewardDetailAdapter.ItemViewHolder target = this.target;
    // A repeated unbind reaches this check with target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mMoney = null;
  }
}
