/*
 * Binds ShakeMainActivity's toolbar, hint and result fields to their views by id, and clears them
 * again on unbind. The one-argument constructor looks the views up in the activity window's decor
 * view. Each lookup is required, so a missing or wrongly typed view fails at binding time with the
 * field name in the message.
 */
package com.evmetro.znj.locallife.shake;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class ShakeMainActivity_ViewBinding implements Unbinder {
  private ShakeMainActivity target;

  @UiThread
  public ShakeMainActivity_ViewBinding(ShakeMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShakeMainActivity_ViewBinding(ShakeMainActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.shake_hint, "field 'mHint'", TextView.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.shake_result, "field 'mResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShakeMainActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mHint = null;
    target.mResult = null;
  }
}
