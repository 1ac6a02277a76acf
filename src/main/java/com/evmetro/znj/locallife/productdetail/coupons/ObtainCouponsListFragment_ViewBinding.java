/*
 * Connects ObtainCouponsListFragment to its layout. The constructor finds btn_ok and the
 * RecyclerView in source, stores them in the fragment's fields, and sends debounced clicks on
 * btn_ok to onClickComplete. unbind reverses this exactly once; a second call throws
 * IllegalStateException.
 */
package com.evmetro.znj.locallife.productdetail.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ObtainCouponsListFragment_ViewBinding implements Unbinder {
  private ObtainCouponsListFragment target;

  private View btnOkView;

  @UiThread
  public ObtainCouponsListFragment_ViewBinding(final ObtainCouponsListFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need btn_ok. The view is also kept in
    // btnOkView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClickComplete'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComplete();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_coupon_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObtainCouponsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call hit the exception above.
    this.target = null;

    target.mBtnOk = null;
    target.mRecyclerView = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
