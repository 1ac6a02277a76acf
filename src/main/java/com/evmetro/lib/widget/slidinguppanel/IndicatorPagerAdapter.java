package com.evmetro.lib.widget.slidinguppanel;

import android.view.View;

/**
 * A pager adapter that tells which page's view is showing.
 */
public interface IndicatorPagerAdapter {

    /**
     * Returns the root view of the page now on screen.
     */
    View getCurrentView();
}
