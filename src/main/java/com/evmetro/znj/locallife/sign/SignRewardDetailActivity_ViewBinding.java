/*
 * Fills the four view fields of SignRewardDetailActivity by id, and clears them again. The
 * one-argument constructor searches the activity's decor view. findRequiredViewAsType fails with
 * an error naming the field when a view is missing or has the wrong type. unbind sets every bound
 * field back to null and may run once; a second call throws IllegalStateException because target
 * has already been cleared.
 */
package com.evmetro.znj.locallife.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class SignRewardDetailActivity_ViewBinding implements Unbinder {
  private SignRewardDetailActivity target;

  @UiThread
  public SignRewardDetailActivity_ViewBinding(SignRewardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignRewardDetailActivity_ViewBinding(SignRewardDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mMonths = Utils.findRequiredViewAsType(source, R.id.sign_reward_months, "field 'mMonths'", LinearLayout.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.sign_reward_total, "field 'mTotal'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.sign_reward_list, "field 'mList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRewardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind sees null and throws instead of
    // clearing twice.
    this.target = null;

    target.mToolbar = null;
    target.mMonths = null;
    target.mTotal = null;
    target.mList = null;
  }
}
