/*
 * Connects RewardDoActivity's six display fields and its confirm button to views by id, and routes
 * button clicks to doReward. The button is looked up once and serves both as the mDoIt field and
 * as the click source; its reference is kept so unbind can detach the listener. Missing or
 * mistyped views throw while binding, before the activity can use any field.
 */
package com.evmetro.znj.mine.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.widget.MyImageView;

public class RewardDoActivity_ViewBinding implements Unbinder {
  private RewardDoActivity target;

  /**
   * Holds the confirm button after target's fields are cleared, so unbind can still remove its
   * listener.
   */
  private View view2131362000;

  @UiThread
  public RewardDoActivity_ViewBinding(RewardDoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardDoActivity_ViewBinding(final RewardDoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.reward_avatar, "field 'mAvatar'", MyImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.reward_name, "field 'mName'", TextView.class);
    target.mSubject = Utils.findRequiredViewAsType(source, R.id.reward_subject, "field 'mSubject'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.reward_foodstamp_count, "field 'mCount'", TextView.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.reward_foodstamp_grid, "field 'mGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.reward_do_it, "field 'mDoIt' and method 'doReward'");
    target.mDoIt = Utils.castView(view, R.id.reward_do_it, "field 'mDoIt'", Button.class);
    view2131362000 = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, which can keep a double
    // tap from sending the reward twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doReward();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAvatar = null;
    target.mName = null;
    target.mSubject = null;
    target.mCount = null;
    target.mGrid = null;
    target.mDoIt = null;

    // Detaching the listener stops a late click from calling doReward on an activity whose fields
    // are now null.
    view2131362000.setOnClickListener(null);
    view2131362000 = null;
  }
}
