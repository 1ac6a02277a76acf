/*
 * Connects AddressManageActivity's toolbar, list and add button fields to views in the given root,
 * and routes add-button taps to addAddress. unbind nulls those fields and removes the listener,
 * and throws if called a second time.
 */
package com.evmetro.znj.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * Held so that unbind can detach the click listener.
   */
  private View viewaddress_add_tv;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws, with the quoted field name in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.address_add_tv, "field 'mAddTv' and method 'addAddress'");
    target.mAddTv = Utils.castView(view, R.id.address_add_tv, "field 'mAddTv'", TextView.class);
    viewaddress_add_tv = view;
    // The debouncing listener collapses quick repeated taps into one addAddress call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mAddTv = null;

    // The listener is removed so the released view no longer calls into the activity.
    viewaddress_add_tv.setOnClickListener(null);
    viewaddress_add_tv = null;
  }
}
