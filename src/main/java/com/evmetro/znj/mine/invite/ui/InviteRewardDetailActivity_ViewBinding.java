/*
 * Stores the toolbar and the reward detail recycler view from the activity's decor view, or a
 * given root, in the activity's fields. unbind clears both and forgets the activity.
 */
package com.evmetro.znj.mine.invite.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class InviteRewardDetailActivity_ViewBinding implements Unbinder {
  private InviteRewardDetailActivity target;

  @UiThread
  public InviteRewardDetailActivity_ViewBinding(InviteRewardDetailActivity target) {
    // Uses the window's decor view, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRewardDetailActivity_ViewBinding(final InviteRewardDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.invite_reward_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRewardDetailActivity target = this.target;
    // A repeated unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
