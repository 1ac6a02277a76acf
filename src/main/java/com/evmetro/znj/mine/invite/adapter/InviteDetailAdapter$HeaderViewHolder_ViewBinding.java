/*
 * Connects InviteDetailAdapter's header holder to its layout through ButterKnife. The constructor
 * is reached from ButterKnife.bind in the holder. It looks up the total-count view and stores it
 * in mTotalNums, and unbind later drops that view reference along with the holder.
 */
package com.evmetro.znj.mine.invite.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class InviteDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private InviteDetailAdapter.HeaderViewHolder target;

  @UiThread
  public InviteDetailAdapter$HeaderViewHolder_ViewBinding(InviteDetailAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView, and it names the quoted field in that error.
    target.mTotalNums = Utils.findRequiredViewAsType(source, R.id.invite_detail_total_tv, "field 'mTotalNums'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDetailAdapter.HeaderViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call fail here, so each binding can
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalNums = null;
  }
}
