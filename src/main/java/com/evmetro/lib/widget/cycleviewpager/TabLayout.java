/*
 * Extends the design library TabLayout with one method that selects a tab by its index. The method
 * does nothing when no tab is at that index.
 */
package com.evmetro.lib.widget.cycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Selects the tab at the position, if there is one.
     */
    public void setSelectedTabView(int position) {
        // getTabAt gives null for an index outside the tabs, which the check turns into doing
        // nothing.
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }
}
