/*
 * Adds a timer to BounceIndicator that moves the attached ViewPager forward. startAutoScroll posts
 * one self-repeating runnable, and stopAutoScroll clears the flag and removes it. Detaching
 * removes the pending post, and attaching reposts it while auto-scroll is on. Each page turn
 * reaches the dots through the page-change listener set up in BounceIndicator.
 */
package com.evmetro.lib.widget.cycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Page dots that also turn the view pager to the next page every few seconds between
 * {@link #startAutoScroll()} and {@link #stopAutoScroll()}.
 */
public class IconPageIndicator extends BounceIndicator {

    private static final long INTERVAL = 4000;

    private boolean mAutoScroll;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Uses the count cached by update(), not the adapter. After the data changes,
            // notifyDataSetChanged() must be called or the wrap point stays at the old count.
            ViewPager pager = getViewPager();
            if (!mAutoScroll || pager == null) {
                return;
            }
            if (getCount() > 1) {
                // Wraps from the last page to the first. The page change then reaches the
                // superclass listener, which redraws the dots.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % getCount(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public IconPageIndicator(Context context) {
        super(context);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void notifyDataSetChanged() {
        update();
    }

    public void startAutoScroll() {
        // A second start while already running would add a second chain of posts, so it returns
        // early.
        if (mAutoScroll) {
            return;
        }
        mAutoScroll = true;
        postDelayed(mScrollRunnable, INTERVAL);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        removeCallbacks(mScrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            // Removes any pending post before posting again, so there is at most one chain.
            removeCallbacks(mScrollRunnable);
            postDelayed(mScrollRunnable, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is kept, so auto-scroll resumes when the view is attached again.
        removeCallbacks(mScrollRunnable);
        super.onDetachedFromWindow();
    }
}
