/*
 * Binds MottoActivity's toolbar and motto input by id and nulls them in unbind. The one-argument
 * constructor uses the window's decor view as the root.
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

public class MottoActivity_ViewBinding implements Unbinder {
  private MottoActivity target;

  @UiThread
  public MottoActivity_ViewBinding(MottoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MottoActivity_ViewBinding(MottoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // A missing id, or a view under motto_et that is not an EditText, fails here with an exception
    // naming mMotto.
    target.mMotto = Utils.findRequiredViewAsType(source, R.id.motto_et, "field 'mMotto'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MottoActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMotto = null;
  }
}
