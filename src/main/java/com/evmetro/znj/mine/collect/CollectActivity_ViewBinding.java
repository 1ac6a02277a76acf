/*
 * Finds CollectActivity's toolbar, tab layout, pager and delete text by id and wires clicks on the
 * delete text to deleteSelected. unbind clears the fields and removes the listener, and a second
 * unbind throws.
 */
package com.evmetro.znj.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.common.ToolbarActionbar;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Kept so that unbind can remove the click listener from the delete view.
   */
  private View viewcollect_delete_tv;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.collect_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.collect_pager, "field 'mPager'", ViewPager.class);
    // The delete view is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.collect_delete_tv, "field 'mDeleteTv' and method 'deleteSelected'");
    target.mDeleteTv = Utils.castView(view, R.id.collect_delete_tv, "field 'mDeleteTv'", TextView.class);
    viewcollect_delete_tv = view;
    // The debouncing listener drops extra taps that follow one just handled, so a quick double tap
    // calls deleteSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    // target is cleared before the fields, so any later unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mPager = null;
    target.mDeleteTv = null;

    viewcollect_delete_tv.setOnClickListener(null);
    viewcollect_delete_tv = null;
  }
}
