/*
 * Counts down whole seconds on the main thread, calling onTick with the seconds left and onFinish
 * at zero; for 3 seconds it calls onTick(3) at start, onTick(2) and onTick(1) a second apart, then
 * onFinish.
 */
package com.evmetro.znj.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 按秒倒计时
 */
public abstract class CountDownTimer {

    private static final long ONE_SECOND = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mSeconds;
    private long mLeftSeconds;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mLeftSeconds--;
            if (mLeftSeconds <= 0) {
                onFinish();
            } else {
                onTick(mLeftSeconds);
                mHandler.postDelayed(this, ONE_SECOND);
            }
        }
    };

    public CountDownTimer(long seconds) {
        mSeconds = seconds;
    }

    /**
     * Takes effect on the next start.
     */
    public void setSeconds(long seconds) {
        mSeconds = seconds;
    }

    public void start() {
        // Removing a pending tick first lets start restart the count without two loops running.
        mHandler.removeCallbacks(mTick);
        mLeftSeconds = mSeconds;
        onStart();
        // A zero or negative length finishes at once, without any onTick.
        if (mLeftSeconds <= 0) {
            onFinish();
            return;
        }
        onTick(mLeftSeconds);
        mHandler.postDelayed(mTick, ONE_SECOND);
    }

    public void cancel() {
        mHandler.removeCallbacks(mTick);
    }

    protected void onStart() {
    }

    public abstract void onTick(long leftSeconds);

    protected abstract void onFinish();
}
