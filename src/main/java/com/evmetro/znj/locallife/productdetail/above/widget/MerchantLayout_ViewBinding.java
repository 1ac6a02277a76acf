/*
 * Looks up MerchantLayout's five child views by id and casts each into the matching field, with no
 * click handlers; unbind clears the fields again. ButterKnife.bind(this) in MerchantLayout creates
 * this binding with the layout as both target and source, so the lookups search that layout's own
 * descendants.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class MerchantLayout_ViewBinding implements Unbinder {
  private MerchantLayout target;

  @UiThread
  public MerchantLayout_ViewBinding(MerchantLayout target) {
    this(target, target);
  }

  @UiThread
  public MerchantLayout_ViewBinding(MerchantLayout target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the error names the
    // field from this description.
    target.mSupplierLogo = Utils.findRequiredViewAsType(source, R.id.supplier_logo, "field 'mSupplierLogo'", SimpleDraweeView.class);
    target.mSupplierName = Utils.findRequiredViewAsType(source, R.id.detail_supplier_name, "field 'mSupplierName'", TextView.class);
    target.mConnectSupplier = Utils.findRequiredViewAsType(source, R.id.detail_supplier_connect_supplier, "field 'mConnectSupplier'", TextImageView.class);
    target.mSupplierPhone = Utils.findRequiredViewAsType(source, R.id.detail_supplier_phone, "field 'mSupplierPhone'", DividerTextImageView.class);
    target.mSupplierAddress = Utils.findRequiredViewAsType(source, R.id.detail_supplier_address, "field 'mSupplierAddress'", DividerTextImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantLayout target = this.target;
    // Unbinding twice fails instead of passing silently; the target is cleared before the fields
    // so the check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSupplierLogo = null;
    target.mSupplierName = null;
    target.mConnectSupplier = null;
    target.mSupplierPhone = null;
    target.mSupplierAddress = null;
  }
}
