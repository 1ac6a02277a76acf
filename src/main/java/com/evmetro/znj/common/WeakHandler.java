/*
 * A Handler that holds its activity weakly and drops any message that arrives after the activity
 * has been collected or is finishing. Subclasses handle the remaining messages in handleDefMsg.
 */
package com.evmetro.znj.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用页面的 Handler：页面已结束时不再处理消息
 */
public abstract class WeakHandler extends Handler {

    /**
     * A weak reference, so queued messages do not keep the activity in memory.
     */
    private final WeakReference<Activity> mActivity;

    public WeakHandler(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        Activity activity = mActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        handleDefMsg(msg);
    }

    public abstract void handleDefMsg(Message msg);
}
