/*
 * A ViewPager subclass that adds no behavior of its own; both constructors only forward to the
 * matching ViewPager constructors.
 */
package com.evmetro.znj.main.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 社区首页的 ViewPager
 */
public class ViewPagerLimitSlide extends ViewPager {

    public ViewPagerLimitSlide(Context context) {
        super(context);
    }

    public ViewPagerLimitSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
