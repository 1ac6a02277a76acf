/*
 * Wires the four view fields of a MyBusinessItemViewHolder to views found by id in the item
 * layout, and clears them again on unbind. Each lookup requires the view to exist and to have the
 * stated type, otherwise ButterKnife throws. The string argument names the field in that error
 * message.
 */
package com.evmetro.znj.mine.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class MyBusinessAdapter$MyBusinessItemViewHolder_ViewBinding implements Unbinder {
  private MyBusinessAdapter.MyBusinessItemViewHolder target;

  @UiThread
  public MyBusinessAdapter$MyBusinessItemViewHolder_ViewBinding(
      MyBusinessAdapter.MyBusinessItemViewHolder target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.my_business_modal_image, "field 'logo'", ImageView.class);
    target.conditions = Utils.findRequiredViewAsType(source, R.id.my_business_medal_conditions, "field 'conditions'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.my_business_other_desc, "field 'desc'", TextView.class);
    target.unSubscribe = Utils.findRequiredViewAsType(source, R.id.my_business_medal_unsubscribe, "field 'unSubscribe'", AwesomeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBusinessAdapter.MyBusinessItemViewHolder target = this.target;
    // Unbinding twice is an error: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item views.
    target.logo = null;
    target.conditions = null;
    target.desc = null;
    target.unSubscribe = null;
  }
}
