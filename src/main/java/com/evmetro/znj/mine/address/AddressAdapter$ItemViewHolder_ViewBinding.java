/*
 * Binds the views of one address row to the fields of AddressAdapter.ItemViewHolder and clears
 * them again; the constructor must run before the holder uses its fields, and unbind may run only
 * once.
 */
package com.evmetro.znj.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class AddressAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ItemViewHolder target;

  /**
   * Looks up each view by id under source and casts it to the field's type; the quoted field name
   * labels the error raised when a required view is missing.
   */
  @UiThread
  public AddressAdapter$ItemViewHolder_ViewBinding(AddressAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.item_addr_name_tv, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.item_addr_phone_tv, "field 'userPhone'", TextView.class);
    target.addrContentTv = Utils.findRequiredViewAsType(source, R.id.item_addr_content_tv, "field 'addrContentTv'", TextView.class);
    target.addrSelectTv = Utils.findRequiredViewAsType(source, R.id.address_select_tv, "field 'addrSelectTv'", TextView.class);
    target.addrEditTv = Utils.findRequiredViewAsType(source, R.id.address_edit_tv, "field 'addrEditTv'", TextView.class);
    target.addrDeleteTv = Utils.findRequiredViewAsType(source, R.id.address_delete_tv, "field 'addrDeleteTv'", TextView.class);
    target.item_addr_default_iv = Utils.findRequiredViewAsType(source, R.id.item_addr_default_iv, "field 'item_addr_default_iv'", ImageView.class);
  }

  /**
   * The first call drops the stored target and nulls every bound field; a second call finds target
   * null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userPhone = null;
    target.addrContentTv = null;
    target.addrSelectTv = null;
    target.addrEditTv = null;
    target.addrDeleteTv = null;
    target.item_addr_default_iv = null;
  }
}
