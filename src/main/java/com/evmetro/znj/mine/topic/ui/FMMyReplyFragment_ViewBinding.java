/*
 * Butter Knife Unbinder for FMMyReplyFragment that binds the pull-to-refresh list by id in the
 * constructor and nulls it on unbind. unbind may run only once.
 */
package com.evmetro.znj.mine.topic.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class FMMyReplyFragment_ViewBinding implements Unbinder {
    private FMMyReplyFragment target;

    @UiThread
    public FMMyReplyFragment_ViewBinding(FMMyReplyFragment target, View source) {
        this.target = target;

        // Throws if my_topic_recycler is missing or is not a PullToRefreshRecyclerView, naming the
        // field in the message.
        target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_topic_recycler, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FMMyReplyFragment target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, a null check on this field tells the fragment its views are gone.
        target.mPtrRecyclerView = null;
    }
}
