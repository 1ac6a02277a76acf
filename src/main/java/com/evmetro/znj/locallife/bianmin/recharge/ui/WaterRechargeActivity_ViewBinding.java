/*
 * Wires a WaterRechargeActivity to its layout with ButterKnife's Utils. The constructor looks up
 * six views into the activity's fields. It attaches debounced click listeners to four views, which
 * call addAccount, showRecords, chooseGroup and next. Each clickable view is also kept in its own
 * field so that unbind can detach its listener. unbind can be called only once; a second call
 * throws because target is cleared on the first.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class WaterRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the bindings as already
   * cleared.
   */
  private WaterRechargeActivity target;

  /**
   * This and the following view fields hold the views that got click listeners, kept only so
   * unbind can remove those listeners.
   */
  private View view2131296325;

  private View view2131296872;

  private View view2131296896;

  private View view2131296892;

  @UiThread
  public WaterRechargeActivity_ViewBinding(WaterRechargeActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRechargeActivity_ViewBinding(final WaterRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from source or the view has the wrong
    // type, and the message names the field or method, so a layout without one of these ids fails
    // here rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mListBox = Utils.findRequiredView(source, R.id.water_recharge_list_box, "field 'mListBox'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.water_recharge_account_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mCreateBox = Utils.findRequiredView(source, R.id.water_recharge_create_box, "field 'mCreateBox'");
    target.mAccountInput = Utils.findRequiredViewAsType(source, R.id.water_recharge_account_input, "field 'mAccountInput'", EditText.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.water_recharge_group_name, "field 'mGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.water_recharge_add, "method 'addAccount'");
    view2131296325 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls addAccount once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.water_recharge_record, "method 'showRecords'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRecords();
      }
    });
    // The same id that fills mGroupName also gets a click listener, so tapping the group name text
    // calls chooseGroup.
    view = Utils.findRequiredView(source, R.id.water_recharge_group_name, "method 'chooseGroup'");
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.water_recharge_next, "method 'next'");
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterRechargeActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail fast instead of nulling the
    // activity's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mListBox = null;
    target.mRecyclerView = null;
    target.mCreateBox = null;
    target.mAccountInput = null;
    target.mGroupName = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous listeners that reference target.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;

    view2131296872.setOnClickListener(null);
    view2131296872 = null;

    view2131296896.setOnClickListener(null);
    view2131296896 = null;

    view2131296892.setOnClickListener(null);
    view2131296892 = null;
  }
}
