/*
 * Binds BankListActivity's toolbar and row container by id, and clears both in unbind, which
 * throws if it is called a second time.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.DividerLinearLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class BankListActivity_ViewBinding implements Unbinder {
  private BankListActivity target;

  @UiThread
  public BankListActivity_ViewBinding(BankListActivity target) {
    // Looks up views in the activity's decor view, so its layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankListActivity_ViewBinding(BankListActivity target, View source) {
    this.target = target;

    // Throws when either id is missing or is bound to another view type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.bank_list_container, "field 'mContainer'", DividerLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContainer = null;
  }
}
