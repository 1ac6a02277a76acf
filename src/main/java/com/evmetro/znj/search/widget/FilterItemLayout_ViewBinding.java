/*
 * Binds FilterItemLayout's title TextView and LabelLayout by id using ButterKnife's required-view
 * lookup. unbind clears both fields and may run only once; a repeat call throws
 * IllegalStateException.
 */
package com.evmetro.znj.search.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;

public class FilterItemLayout_ViewBinding implements Unbinder {
  private FilterItemLayout target;

  @UiThread
  public FilterItemLayout_ViewBinding(FilterItemLayout target) {
    // Searches the target's own view tree.
    this(target, target);
  }

  @UiThread
  public FilterItemLayout_ViewBinding(FilterItemLayout target, View source) {
    this.target = target;

    target.filter_title = Utils.findRequiredViewAsType(source, R.id.filter_title_tv, "field 'filter_title'", TextView.class);
    target.filter_label_layout = Utils.findRequiredViewAsType(source, R.id.filter_label_layout, "field 'filter_label_layout'", LabelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter_title = null;
    target.filter_label_layout = null;
  }
}
