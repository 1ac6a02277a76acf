package com.evmetro.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evmetro.lib.widget.flexbox.FlexboxLayout;

/**
 * Lays its children out left to right, wrapping to a new row when one does not fit.
 */
public class FlowLayout extends FlexboxLayout {

    /**
     * Adds no behaviour; each constructor passes its arguments straight to FlexboxLayout.
     */
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
