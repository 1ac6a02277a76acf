/*
 * Looks up the container LinearLayout by id and assigns it to FilterContentLayout's field. unbind
 * nulls the field and works once; a second call throws IllegalStateException.
 */
package com.evmetro.znj.search.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class FilterContentLayout_ViewBinding implements Unbinder {
  private FilterContentLayout target;

  @UiThread
  public FilterContentLayout_ViewBinding(FilterContentLayout target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public FilterContentLayout_ViewBinding(FilterContentLayout target, View source) {
    this.target = target;

    target.filterContentView = Utils.findRequiredViewAsType(source, R.id.filter_content_ll, "field 'filterContentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterContentLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterContentView = null;
  }
}
