/*
 * Binds four RadioButton fields of a ResultRadioLayout to views by id and sets them back to null
 * on unbind. Lookups use ButterKnife's required-view helper, which throws with the quoted field
 * name when a view is absent or of another type.
 */
package com.evmetro.znj.search.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ResultRadioLayout_ViewBinding implements Unbinder {
  private ResultRadioLayout target;

  @UiThread
  public ResultRadioLayout_ViewBinding(ResultRadioLayout target) {
    // With one argument the target itself is the root searched for the views.
    this(target, target);
  }

  @UiThread
  public ResultRadioLayout_ViewBinding(ResultRadioLayout target, View source) {
    this.target = target;

    target.shopRadio0 = Utils.findRequiredViewAsType(source, R.id.result_radio_btn_0, "field 'shopRadio0'", RadioButton.class);
    target.shopRadio1 = Utils.findRequiredViewAsType(source, R.id.result_radio_btn_1, "field 'shopRadio1'", RadioButton.class);
    target.shopRadio2 = Utils.findRequiredViewAsType(source, R.id.result_radio_btn_2, "field 'shopRadio2'", RadioButton.class);
    target.shopRadio4 = Utils.findRequiredViewAsType(source, R.id.result_radio_btn_4, "field 'shopRadio4'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultRadioLayout target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopRadio0 = null;
    target.shopRadio1 = null;
    target.shopRadio2 = null;
    target.shopRadio4 = null;
  }
}
