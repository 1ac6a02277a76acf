/*
 * Looks up the two text views of one InviteDetailAdapter row for the row holder when
 * ButterKnife.bind runs in its constructor. unbind nulls both fields and the held holder so the
 * row views are no longer referenced. Calling unbind twice throws, because target is already null
 * the second time.
 */
package com.evmetro.znj.mine.invite.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class InviteDetailAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private InviteDetailAdapter.ItemViewHolder target;

  @UiThread
  public InviteDetailAdapter$ItemViewHolder_ViewBinding(InviteDetailAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row layout or the view is not a TextView, so
    // a renamed id fails when the holder is created, not when it is bound.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_invite_detail_name, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.item_invite_detail_time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDetailAdapter.ItemViewHolder target = this.target;
    // The null check guards against releasing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTime = null;
  }
}
