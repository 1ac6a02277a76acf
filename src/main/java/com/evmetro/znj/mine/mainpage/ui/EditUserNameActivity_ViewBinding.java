/*
 * Binds EditUserNameActivity's toolbar and name input by id and nulls both in unbind. When no root
 * is given, it searches the window's decor view.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class EditUserNameActivity_ViewBinding implements Unbinder {
  private EditUserNameActivity target;

  @UiThread
  public EditUserNameActivity_ViewBinding(EditUserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserNameActivity_ViewBinding(EditUserNameActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // The input must be an EditText. Any other view type under this id fails at bind time.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name_et, "field 'mUserName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserNameActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mUserName = null;
  }
}
