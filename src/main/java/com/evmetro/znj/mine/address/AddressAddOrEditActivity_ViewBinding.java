/*
 * Connects AddressAddOrEditActivity's annotated fields to views found in the given root, and
 * routes taps on the region and save views to chooseRegion and save. The two clickable views are
 * kept in fields so that unbind can remove their listeners. unbind then nulls every bound field,
 * and a second call throws.
 */
package com.evmetro.znj.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AddressAddOrEditActivity_ViewBinding implements Unbinder {
  private AddressAddOrEditActivity target;

  /**
   * Held only so that unbind can detach the click listeners set below.
   */
  private View viewaddress_region_tv;
  private View viewaddress_save_tv;

  @UiThread
  public AddressAddOrEditActivity_ViewBinding(AddressAddOrEditActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddOrEditActivity_ViewBinding(final AddressAddOrEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mConsigneeEt = Utils.findRequiredViewAsType(source, R.id.address_consignee_et, "field 'mConsigneeEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.address_phone_et, "field 'mPhoneEt'", EditText.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.address_region_tv, "field 'mRegionTv' and method 'chooseRegion'");
    target.mRegionTv = Utils.castView(view, R.id.address_region_tv, "field 'mRegionTv'", TextView.class);
    viewaddress_region_tv = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one chooseRegion call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseRegion();
      }
    });
    target.mDetailEt = Utils.findRequiredViewAsType(source, R.id.address_detail_et, "field 'mDetailEt'", EditText.class);
    target.mDefaultCb = Utils.findRequiredViewAsType(source, R.id.address_default_cb, "field 'mDefaultCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.address_save_tv, "field 'mSaveTv' and method 'save'");
    target.mSaveTv = Utils.castView(view, R.id.address_save_tv, "field 'mSaveTv'", TextView.class);
    viewaddress_save_tv = view;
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
    AddressAddOrEditActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mConsigneeEt = null;
    target.mPhoneEt = null;
    target.mRegionTv = null;
    target.mDetailEt = null;
    target.mDefaultCb = null;
    target.mSaveTv = null;

    // The listener is removed before the reference is dropped so the view no longer calls back
    // into the activity.
    viewaddress_region_tv.setOnClickListener(null);
    viewaddress_region_tv = null;

    viewaddress_save_tv.setOnClickListener(null);
    viewaddress_save_tv = null;
  }
}
