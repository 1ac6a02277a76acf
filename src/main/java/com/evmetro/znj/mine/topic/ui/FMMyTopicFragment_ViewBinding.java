/*
 * Binds FMMyTopicFragment's pull-to-refresh list and releases it again. The constructor finds
 * R.id.my_topic_recycler under the given root view and stores it in the fragment's field. unbind
 * clears both that field and the stored target.
 */
package com.evmetro.znj.mine.topic.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class FMMyTopicFragment_ViewBinding implements Unbinder {
    private FMMyTopicFragment target;

    @UiThread
    public FMMyTopicFragment_ViewBinding(FMMyTopicFragment target, View source) {
        this.target = target;

        target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_topic_recycler, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FMMyTopicFragment target = this.target;
        // unbind is one-shot: target is nulled before the field, so a second call finds null and
        // throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPtrRecyclerView = null;
    }
}
