/*
 * Looks up the seven views of RealNameAuthenticationResultActivity under a root and stores them in
 * the activity's fields. No click handlers are attached here. unbind nulls the fields and the
 * activity reference, and throws if called again.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class RealNameAuthenticationResultActivity_ViewBinding implements Unbinder {
  private RealNameAuthenticationResultActivity target;

  @UiThread
  public RealNameAuthenticationResultActivity_ViewBinding(RealNameAuthenticationResultActivity target) {
    // The window's decor view is the root, so all ids must be present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthenticationResultActivity_ViewBinding(RealNameAuthenticationResultActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the view is missing or of another type, which surfaces layout
    // mismatches at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.authFirstSuccessTv = Utils.findRequiredViewAsType(source, R.id.auth_first_success_tv, "field 'authFirstSuccessTv'", TextView.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.auth_success_tv, "field 'successTv'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.auth_success_name, "field 'name'", TextView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.auth_success_identity, "field 'identity'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.auth_success_date, "field 'date'", TextView.class);
    target.addBank = Utils.findRequiredViewAsType(source, R.id.auth_first_success_add_bank, "field 'addBank'", AwesomeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthenticationResultActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.authFirstSuccessTv = null;
    target.successTv = null;
    target.name = null;
    target.identity = null;
    target.date = null;
    target.addBank = null;
  }
}
