/*
 * Butter Knife binding for MyBankCardActivity that looks up the toolbar, the RecyclerView and the
 * no-data view and assigns them to the activity's fields. unbind clears the same three fields, and
 * it can run only once per binding.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    // Without an explicit root view, lookups start from the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or the view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_bank_card_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The no-data view is bound as a plain View because only its visibility is changed.
    target.mNoData = Utils.findRequiredView(source, R.id.my_bank_card_no_data, "field 'mNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, which is what makes a repeated call hit the
    // check above.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mNoData = null;
  }
}
