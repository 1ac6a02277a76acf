/*
 * Binds AllVouchersActivity's toolbar, tab strip and pager from the activity's view tree, and
 * nulls them in unbind. The one-argument constructor roots the lookup at the window's decor view.
 * Each required lookup must find a view of the declared type and names the field in its failure
 * message.
 */
package com.evmetro.znj.mine.vouchers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AllVouchersActivity_ViewBinding implements Unbinder {
  private AllVouchersActivity target;

  @UiThread
  public AllVouchersActivity_ViewBinding(AllVouchersActivity target) {
    // Searching from the decor view reaches every id in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllVouchersActivity_ViewBinding(AllVouchersActivity target, View source) {
    // Kept only so unbind can later clear the fields it set.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.all_vouchers_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.all_vouchers_pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVouchersActivity target = this.target;
    // target is cleared before the fields, so calling unbind again throws rather than repeating
    // the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mPager = null;
  }
}
