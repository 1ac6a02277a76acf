/*
 * Butter Knife binding for PurchaseInstructionsLayout. The constructor finds the required
 * container under the source view and stores it in mContainer, throwing if it is missing. unbind
 * nulls that field and throws on any later call.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class PurchaseInstructionsLayout_ViewBinding implements Unbinder {
  private PurchaseInstructionsLayout target;

  @UiThread
  public PurchaseInstructionsLayout_ViewBinding(PurchaseInstructionsLayout target) {
    // Uses the layout itself as the root to search.
    this(target, target);
  }

  @UiThread
  public PurchaseInstructionsLayout_ViewBinding(PurchaseInstructionsLayout target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.purchase_instructions_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseInstructionsLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
