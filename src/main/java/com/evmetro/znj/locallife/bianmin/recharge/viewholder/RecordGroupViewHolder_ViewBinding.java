/*
 * Assigns the group row holder's icon, price, date, arrow and divider fields from the item view
 * and sets them back to null on unbind. The divider is looked up as a plain View and the others
 * with a type check. A missing id fails when the binding is constructed.
 */
package com.evmetro.znj.locallife.bianmin.recharge.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class RecordGroupViewHolder_ViewBinding implements Unbinder {
  private RecordGroupViewHolder target;

  @UiThread
  public RecordGroupViewHolder_ViewBinding(RecordGroupViewHolder target, View source) {
    this.target = target;

    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.water_recharge_record_group_image, "field 'typeIcon'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.water_recharge_record_group_price, "field 'price'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.water_recharge_record_group_date, "field 'date'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.water_recharge_record_group_arrow, "field 'arrow'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.water_recharge_record_group_bottom_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordGroupViewHolder target = this.target;
    // Throws on a second unbind, since the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeIcon = null;
    target.price = null;
    target.date = null;
    target.arrow = null;
    target.divider = null;
  }
}
