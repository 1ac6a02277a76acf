/*
 * Binds ReturnGoodsActivity's views. The constructor finds each required view by id, stores it in
 * the matching @BindView field and attaches debounced click listeners that call toProtocol and
 * submit. unbind reverses all of this by clearing the fields and detaching the listeners, and it
 * may run only once for each binding instance.
 */
package com.evmetro.znj.mine.returngoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.returngoods.widget.RegoodsAddnumLayout;

public class ReturnGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity and is set to null by unbind. This null also marks the binding as
   * cleared.
   */
  private ReturnGoodsActivity target;

  private View viewProtocol;

  private View viewSubmit;

  @UiThread
  public ReturnGoodsActivity_ViewBinding(ReturnGoodsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnGoodsActivity_ViewBinding(final ReturnGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.return_goods_product, "field 'mProductLayout'", OrderProductLayout.class);
    target.mAddnumLayout = Utils.findRequiredViewAsType(source, R.id.return_goods_addnum, "field 'mAddnumLayout'", RegoodsAddnumLayout.class);
    target.mNumText = Utils.findRequiredViewAsType(source, R.id.regoods_nums_edittext, "field 'mNumText'", TextView.class);
    target.mReasonEdit = Utils.findRequiredViewAsType(source, R.id.return_goods_reason, "field 'mReasonEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.return_goods_protocol, "method 'toProtocol'");
    viewProtocol = view;
    // DebouncingOnClickListener drops extra clicks that arrive within the same frame, so a fast
    // double tap calls the method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_goods_submit, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsActivity target = this.target;
    // A second call finds target already null and fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProductLayout = null;
    target.mAddnumLayout = null;
    target.mNumText = null;
    target.mReasonEdit = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous callbacks.
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
