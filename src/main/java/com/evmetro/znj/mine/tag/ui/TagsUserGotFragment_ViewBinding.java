/*
 * Binds the earned-tags fragment's list view and no-data view from its root view, and clears both
 * on unbind.
 */
package com.evmetro.znj.mine.tag.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class TagsUserGotFragment_ViewBinding implements Unbinder {
    private TagsUserGotFragment target;

    @UiThread
    public TagsUserGotFragment_ViewBinding(TagsUserGotFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a PullToRefreshRecyclerView.
        target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.tags_recycler, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        target.mNoDataView = Utils.findRequiredView(source, R.id.tags_no_data, "field 'mNoDataView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TagsUserGotFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshRecyclerView = null;
        target.mNoDataView = null;
    }
}
