/*
 * Finds the four text views of one child record row under the given item view and assigns them to
 * the view holder. unbind sets them back to null. Each lookup is required, so a layout lacking one
 * of these ids fails when the binding is constructed.
 */
package com.evmetro.znj.locallife.bianmin.recharge.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class RecordChildViewHolder_ViewBinding implements Unbinder {
  private RecordChildViewHolder target;

  @UiThread
  public RecordChildViewHolder_ViewBinding(RecordChildViewHolder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.water_recharge_type_kind, "field 'type'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.water_recharge_account, "field 'account'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.water_recharge_date, "field 'date'", TextView.class);
    target.order_sn = Utils.findRequiredViewAsType(source, R.id.water_recharge_order_sn, "field 'order_sn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordChildViewHolder target = this.target;
    // Nulling this.target before the fields makes a repeated unbind throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.account = null;
    target.date = null;
    target.order_sn = null;
  }
}
