/*
 * Looks up the four views of BroadcastFragment by id in source and assigns them to its fields.
 * Each lookup fails with an exception if the view is missing or of the wrong type. unbind nulls
 * those fields and drops the target reference, and it may be called only once.
 */
package com.evmetro.znj.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.radio.FmNavTopBar;

public class BroadcastFragment_ViewBinding implements Unbinder {
  private BroadcastFragment target;

  @UiThread
  public BroadcastFragment_ViewBinding(BroadcastFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_fm, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_fm, "field 'mViewPager'", ViewPager.class);
    target.mFmNavTopBar = Utils.findRequiredViewAsType(source, R.id.fm_nav_top_bar, "field 'mFmNavTopBar'", FmNavTopBar.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeat call can be detected.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFmNavTopBar = null;
    target.mErrorView = null;
  }
}
