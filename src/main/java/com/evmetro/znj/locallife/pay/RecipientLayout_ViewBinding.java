/*
 * Connects a RecipientLayout's view fields to child views found by ID under a source view, and
 * later clears them again. The constructor fills nine fields of the target in one pass and unbind
 * sets them back to null. Each binding can be unbound only once, so the calls must come in that
 * order.
 */
package com.evmetro.znj.locallife.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class RecipientLayout_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private RecipientLayout target;

  @UiThread
  public RecipientLayout_ViewBinding(RecipientLayout target) {
    // Uses the target itself as the root to search, so every ID must belong to one of its own
    // child views.
    this(target, target);
  }

  @UiThread
  public RecipientLayout_ViewBinding(RecipientLayout target, View source) {
    this.target = target;

    // Every lookup is required. Butter Knife throws an IllegalStateException naming the field if
    // the ID is not found under source, or if the view is not of the given class.
    target.mRecipientLayout = Utils.findRequiredViewAsType(source, R.id.recipient_basic_info_layout, "field 'mRecipientLayout'", LinearLayout.class);
    target.mDetailAddressLayout = Utils.findRequiredViewAsType(source, R.id.recipient_detail_address_layout, "field 'mDetailAddressLayout'", LinearLayout.class);
    target.mRecipientName = Utils.findRequiredViewAsType(source, R.id.recipient_nickname, "field 'mRecipientName'", TextView.class);
    target.mRecipientPhone = Utils.findRequiredViewAsType(source, R.id.recipient_phone, "field 'mRecipientPhone'", TextView.class);
    target.mDefaultAddress = Utils.findRequiredViewAsType(source, R.id.recipient_default_address, "field 'mDefaultAddress'", AwesomeTextView.class);
    target.mRecipientAddress = Utils.findRequiredViewAsType(source, R.id.recipient_address, "field 'mRecipientAddress'", TextView.class);
    target.mJumpArrow = Utils.findRequiredViewAsType(source, R.id.recipient_arrow, "field 'mJumpArrow'", ImageView.class);
    target.mDivider = Utils.findRequiredViewAsType(source, R.id.recipient_address_divider, "field 'mDivider'", ImageView.class);
    target.mAddAddress = Utils.findRequiredViewAsType(source, R.id.recipient_add_address, "field 'mAddAddress'", TextImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipientLayout target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind call hits the check above.
    this.target = null;

    // From here on, every read of these fields in the target yields null.
    target.mRecipientLayout = null;
    target.mDetailAddressLayout = null;
    target.mRecipientName = null;
    target.mRecipientPhone = null;
    target.mDefaultAddress = null;
    target.mRecipientAddress = null;
    target.mJumpArrow = null;
    target.mDivider = null;
    target.mAddAddress = null;
  }
}
