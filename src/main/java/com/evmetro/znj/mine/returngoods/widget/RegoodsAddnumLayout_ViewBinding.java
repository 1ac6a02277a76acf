/*
 * Connects RegoodsAddnumLayout's fields to its child views and its sub and add handlers to the
 * minus and plus buttons, then undoes this in unbind. The constructor looks up each view by id
 * inside source and casts it into the target's field. It keeps the two clickable views so unbind
 * can detach their listeners. unbind may run only once.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class RegoodsAddnumLayout_ViewBinding implements Unbinder {
  private RegoodsAddnumLayout target;

  private View view2131298408;

  private View view2131296323;

  @UiThread
  public RegoodsAddnumLayout_ViewBinding(RegoodsAddnumLayout target) {
    // The layout serves as its own view source, matching the ButterKnife.bind(this, this) call in
    // the layout.
    this(target, target);
  }

  @UiThread
  public RegoodsAddnumLayout_ViewBinding(final RegoodsAddnumLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.subtract_btn_tv, "field 'subButton' and method 'sub'");
    target.subButton = Utils.castView(view, R.id.subtract_btn_tv, "field 'subButton'", AwesomeTextView.class);
    view2131298408 = view;
    // The debouncing listener filters out rapid repeated clicks before calling sub.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
    target.numsEdit = Utils.findRequiredViewAsType(source, R.id.regoods_nums_edittext, "field 'numsEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_btn_tv, "field 'addButtonTv' and method 'add'");
    target.addButtonTv = Utils.castView(view, R.id.add_btn_tv, "field 'addButtonTv'", AwesomeTextView.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegoodsAddnumLayout target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subButton = null;
    target.numsEdit = null;
    target.addButtonTv = null;

    // Removing the listeners stops the views from holding a reference to the target.
    view2131298408.setOnClickListener(null);
    view2131298408 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
