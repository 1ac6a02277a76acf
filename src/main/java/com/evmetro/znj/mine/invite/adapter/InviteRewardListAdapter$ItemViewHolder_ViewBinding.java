/*
 * Looks up the three text views of one InviteRewardListAdapter row when ButterKnife.bind runs in
 * the holder constructor. They are the account line, the time and the state. unbind clears all
 * three fields and the held holder, and it throws if the binding was already cleared.
 */
package com.evmetro.znj.mine.invite.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class InviteRewardListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private InviteRewardListAdapter.ItemViewHolder target;

  @UiThread
  public InviteRewardListAdapter$ItemViewHolder_ViewBinding(
      InviteRewardListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing or the view is not a TextView, and the
    // error names the quoted field.
    target.userAcount = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'userAcount'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'mTime'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'mState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRewardListAdapter.ItemViewHolder target = this.target;
    // Since target is set to null right after this check, only the first unbind call succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAcount = null;
    target.mTime = null;
    target.mState = null;
  }
}
