/*
 * Connects InviteMainActivity's views to its fields and click methods. The total and count text
 * views do two jobs: each is a field and also a click target that calls toRewardDetail or
 * toInviteDetail. So each of them is found once and then cast. The invite button only gets a
 * listener. Every listener is debounced. unbind nulls the fields and detaches the three listeners.
 */
package com.evmetro.znj.mine.invite.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class InviteMainActivity_ViewBinding implements Unbinder {
  private InviteMainActivity target;

  /**
   * These three views are held only so that unbind can remove their listeners.
   */
  private View viewinvite_main_total;
  private View viewinvite_main_num;
  private View viewinvite_main_btn;

  @UiThread
  public InviteMainActivity_ViewBinding(InviteMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteMainActivity_ViewBinding(final InviteMainActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // The view is looked up once as a plain view and then cast, because it feeds both a field and
    // a click method.
    view = Utils.findRequiredView(source, R.id.invite_main_total, "field 'mTotalTv' and method 'toRewardDetail'");
    target.mTotalTv = Utils.castView(view, R.id.invite_main_total, "field 'mTotalTv'", TextView.class);
    viewinvite_main_total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRewardDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_main_num, "field 'mNumTv' and method 'toInviteDetail'");
    target.mNumTv = Utils.castView(view, R.id.invite_main_num, "field 'mNumTv'", TextView.class);
    viewinvite_main_num = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInviteDetail();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.invite_main_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.invite_main_btn, "method 'invite'");
    viewinvite_main_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteMainActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTotalTv = null;
    target.mNumTv = null;
    target.mRecyclerView = null;

    // Each view's listener is removed before its reference is dropped, after all fields have been
    // cleared.
    viewinvite_main_total.setOnClickListener(null);
    viewinvite_main_total = null;

    viewinvite_main_num.setOnClickListener(null);
    viewinvite_main_num = null;

    viewinvite_main_btn.setOnClickListener(null);
    viewinvite_main_btn = null;
  }
}
