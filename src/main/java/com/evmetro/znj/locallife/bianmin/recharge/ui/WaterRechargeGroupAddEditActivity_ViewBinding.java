/*
 * Binds WaterRechargeGroupAddEditActivity's toolbar and name field, and routes clicks on the save
 * view to save through a debounced listener. The save view is kept in a field so unbind can detach
 * its listener. unbind clears every bound field and throws if the bindings were already cleared.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class WaterRechargeGroupAddEditActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a repeated call.
   */
  private WaterRechargeGroupAddEditActivity target;

  private View view2131296184;

  @UiThread
  public WaterRechargeGroupAddEditActivity_ViewBinding(WaterRechargeGroupAddEditActivity target) {
    // Looks views up from the decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRechargeGroupAddEditActivity_ViewBinding(final WaterRechargeGroupAddEditActivity target, View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or has the wrong view type, naming the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mNameInput = Utils.findRequiredViewAsType(source, R.id.water_recharge_group_name_input, "field 'mNameInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.water_recharge_group_save, "method 'save'");
    view2131296184 = view;
    // A click arriving before the previous one has been handled is dropped, so one quick double
    // tap does not call save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterRechargeGroupAddEditActivity target = this.target;
    // Checking target first stops a second unbind from touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNameInput = null;

    view2131296184.setOnClickListener(null);
    view2131296184 = null;
  }
}
