/*
 * Binds the edit box, type label and delete icon fields, and wires the cancel view's click to
 * cancelClick through a debouncing listener. The cancel view is kept in a field so unbind can
 * detach that listener. unbind nulls all bound fields and works once; a second call throws
 * IllegalStateException.
 */
package com.evmetro.znj.search.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ResultHomeTitleLayout_ViewBinding implements Unbinder {
  private ResultHomeTitleLayout target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View searchCancelTv;

  @UiThread
  public ResultHomeTitleLayout_ViewBinding(ResultHomeTitleLayout target) {
    // Searches the target's own view tree.
    this(target, target);
  }

  @UiThread
  public ResultHomeTitleLayout_ViewBinding(final ResultHomeTitleLayout target, View source) {
    this.target = target;

    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_home_edit, "field 'searchEditText'", EditText.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.search_home_type_tv, "field 'typeTv'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.search_home_del_iv, "field 'deleteIv'", ImageView.class);
    View view;
    // Only a plain View is needed, since this view is used just for clicks.
    view = Utils.findRequiredView(source, R.id.search_home_cancel_tv, "method 'cancelClick'");
    searchCancelTv = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultHomeTitleLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.typeTv = null;
    target.deleteIv = null;

    // Removing the listener drops the anonymous class's reference to target.
    searchCancelTv.setOnClickListener(null);
    searchCancelTv = null;
  }
}
