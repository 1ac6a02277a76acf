/*
 * Binds the pull-to-refresh list view of CommunityMyReplyFragment to the matching view in the
 * layout, and clears it again on unbind.
 */
package com.evmetro.znj.mine.topic.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class CommunityMyReplyFragment_ViewBinding implements Unbinder {
    private CommunityMyReplyFragment target;

    @UiThread
    public CommunityMyReplyFragment_ViewBinding(CommunityMyReplyFragment target, View source) {
        this.target = target;

        // Throws at bind time if the layout lacks the id or holds a view of another type there.
        target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_topic_recycler, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityMyReplyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind throws instead of silently running twice.
        this.target = null;

        target.mPtrRecyclerView = null;
    }
}
