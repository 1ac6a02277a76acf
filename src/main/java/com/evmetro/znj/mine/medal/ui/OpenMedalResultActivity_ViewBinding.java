/*
 * Binds OpenMedalResultActivity's toolbar and its top and bottom boxes as required views, using
 * the window's decor view as root when none is given; unbind nulls them and throws if called a
 * second time.
 */
package com.evmetro.znj.mine.medal.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class OpenMedalResultActivity_ViewBinding implements Unbinder {
  private OpenMedalResultActivity target;

  @UiThread
  public OpenMedalResultActivity_ViewBinding(OpenMedalResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenMedalResultActivity_ViewBinding(OpenMedalResultActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // The two boxes are bound as plain View, without a class check.
    target.mTopBox = Utils.findRequiredView(source, R.id.open_medal_pay_result_top_box, "field 'mTopBox'");
    target.mBottomBox = Utils.findRequiredView(source, R.id.open_medal_pay_result_bottom_box, "field 'mBottomBox'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenMedalResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTopBox = null;
    target.mBottomBox = null;
  }
}
