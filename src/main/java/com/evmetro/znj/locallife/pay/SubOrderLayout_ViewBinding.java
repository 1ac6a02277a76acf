/*
 * Fills SubOrderLayout's seven view fields from child views found by ID, and nulls them again on
 * unbind. The one-argument constructor searches inside the target itself. unbind may run only once
 * per binding.
 */
package com.evmetro.znj.locallife.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.list.SingleOrderFeeLayout;

public class SubOrderLayout_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind uses null to detect a repeated call.
   */
  private SubOrderLayout target;

  @UiThread
  public SubOrderLayout_ViewBinding(SubOrderLayout target) {
    // The target doubles as the search root, matching ButterKnife.bind(this, this) in
    // SubOrderLayout.
    this(target, target);
  }

  @UiThread
  public SubOrderLayout_ViewBinding(SubOrderLayout target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the ID is absent or the view
    // has the wrong class, so a layout change surfaces here.
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.order_store_name, "field 'mStoreName'", TextImageView.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mShippingFeeTextView = Utils.findRequiredViewAsType(source, R.id.confirm_order_courier_fees, "field 'mShippingFeeTextView'", TextView.class);
    target.mShippingFeeContainer = Utils.findRequiredViewAsType(source, R.id.confirm_order_courier_container, "field 'mShippingFeeContainer'", RelativeLayout.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.confirm_order_note, "field 'mNote'", EditText.class);
    target.mNoteContainer = Utils.findRequiredViewAsType(source, R.id.confirm_order_note_container, "field 'mNoteContainer'", RelativeLayout.class);
    target.mSingleOrderFeeLayout = Utils.findRequiredViewAsType(source, R.id.order_fee, "field 'mSingleOrderFeeLayout'", SingleOrderFeeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubOrderLayout target = this.target;
    // Rejects a second unbind, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, a later setData call on the layout would throw a NullPointerException
    // on its first field access.
    target.mStoreName = null;
    target.mFlexboxLayout = null;
    target.mShippingFeeTextView = null;
    target.mShippingFeeContainer = null;
    target.mNote = null;
    target.mNoteContainer = null;
    target.mSingleOrderFeeLayout = null;
  }
}
