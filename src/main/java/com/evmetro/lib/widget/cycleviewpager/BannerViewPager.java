/*
 * Turns a ViewPager forward on a timer. start() posts one self-repeating runnable, and stop()
 * clears the flag and removes it. Detaching from the window removes the pending post. Attaching
 * again posts it anew if the pager was still running. update() refreshes the adapter and moves
 * back to page 0 when the current page no longer exists.
 */
package com.evmetro.lib.widget.cycleviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A view pager that turns to the next page (and from the last back to the first) every few
 * seconds between {@link #start()} and {@link #stop()}.
 */
public class BannerViewPager extends ViewPager {

    /**
     * Delay between page turns, in milliseconds.
     */
    private static final long INTERVAL = 4000;

    /**
     * The runnable and onAttachedToWindow both check this flag, so it decides whether the
     * repeating chain goes on.
     */
    private boolean mRunning;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Ends the chain without posting again once stop() has run or no adapter is set.
            if (!mRunning || adapter == null) {
                return;
            }
            int count = adapter.getCount();
            // With one page or none, the pager does not move, but the runnable is posted again so
            // turning resumes once more pages appear.
            if (count > 1) {
                // Wraps from the last page to the first: with 3 pages, page 2 goes to (2 + 1) % 3
                // = 0.
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Returns early when already running, so a second call does not start a second chain of
        // posts.
        if (mRunning) {
            return;
        }
        mRunning = true;
        postDelayed(mScrollRunnable, INTERVAL);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mScrollRunnable);
    }

    /**
     * Shows the adapter's current data.
     */
    public void update() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // After the data shrinks, an index past the end jumps to the first page without
            // animation. For example, page 4 with a new count of 3 goes to 0.
            if (getCurrentItem() >= adapter.getCount()) {
                setCurrentItem(0, false);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending post is removed. mRunning stays set, so the pager starts turning again
        // when it is attached.
        removeCallbacks(mScrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            // Removes any pending post before posting, so a running pager never has two chains at
            // once.
            removeCallbacks(mScrollRunnable);
            postDelayed(mScrollRunnable, INTERVAL);
        }
    }
}
