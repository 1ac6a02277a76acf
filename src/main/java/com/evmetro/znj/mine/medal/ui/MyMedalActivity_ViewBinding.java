/*
 * Binds the toolbar, tab layout and view pager of the medal screen into MyMedalActivity fields, by
 * default looking them up under the window's decor view. It sets all three back to null on unbind,
 * which may be called only once.
 */
package com.evmetro.znj.mine.medal.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class MyMedalActivity_ViewBinding implements Unbinder {
  private MyMedalActivity target;

  @UiThread
  public MyMedalActivity_ViewBinding(MyMedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMedalActivity_ViewBinding(MyMedalActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view found has another type, so a
    // layout missing any of the three fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.my_medal_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_medal_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMedalActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
