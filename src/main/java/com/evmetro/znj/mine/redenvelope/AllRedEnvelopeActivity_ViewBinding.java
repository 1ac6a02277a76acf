/*
 * Binds AllRedEnvelopeActivity's toolbar, tab layout and pager from a root view, checking each
 * view's type, and nulls the three fields on unbind.
 */
package com.evmetro.znj.mine.redenvelope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.common.ToolbarActionbar;

public class AllRedEnvelopeActivity_ViewBinding implements Unbinder {
  private AllRedEnvelopeActivity target;

  @UiThread
  public AllRedEnvelopeActivity_ViewBinding(AllRedEnvelopeActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllRedEnvelopeActivity_ViewBinding(final AllRedEnvelopeActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // The type check uses the TabLayout from the library's cycleviewpager package, the same class
    // the activity declares.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.all_red_envelope_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.all_red_envelope_pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRedEnvelopeActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mPager = null;
  }
}
