/*
 * Vertical LinearLayout that draws a divider between its children only, never before the first
 * child or after the last.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout with a thin line between its children.
 */
public class DividerLinearLayout extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public DividerLinearLayout(Context context) {
        this(context, null);
    }

    public DividerLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Checks only whether the XML gives the attribute, so an orientation set in the layout is
        // kept; a view built from code is vertical.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
            setOrientation(VERTICAL);
        }
        // A divider from attributes or style wins; otherwise a #EEEEEE line is used, its 1x1 size
        // setting a 1px thickness.
        if (getDividerDrawable() == null) {
            GradientDrawable divider = new GradientDrawable();
            divider.setColor(0xFFEEEEEE);
            divider.setSize(1, 1);
            setDividerDrawable(divider);
        }
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }
}
