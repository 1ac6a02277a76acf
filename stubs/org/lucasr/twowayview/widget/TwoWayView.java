/** Stand-in for twowayview (org.lucasr.twowayview.widget), which no registry serves: a plain RecyclerView; its layout manager is set in code. */
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TwoWayView extends RecyclerView {

    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Ignores any layoutManager attribute in attrs, which twowayview's view reads to set its
     * layout manager.
     */
    public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
