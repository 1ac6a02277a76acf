/*
 * Binds and clears FMFragment's tab layout and view pager through Butter Knife's Unbinder. The
 * constructor looks up both views by id in the source view and assigns them to the fragment's
 * fields. unbind nulls those fields and may be called only once.
 */
package com.evmetro.znj.mine.topic.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;

public class FMFragment_ViewBinding implements Unbinder {
    private FMFragment target;

    @UiThread
    public FMFragment_ViewBinding(FMFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.zijin_fm_tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.zijin_fm_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FMFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        // Nulling the fields drops the fragment's hold on these views after unbinding.
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
