/*
 * Binds the fragment's two view fields by looking up their ids in the given root view, and clears
 * them again on unbind. The binding holds the fragment until unbind, and unbind may run only once.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class MyPageFMReplyFragment_ViewBinding implements Unbinder {
  private MyPageFMReplyFragment target;

  @UiThread
  public MyPageFMReplyFragment_ViewBinding(MyPageFMReplyFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view has a different type,
    // so a layout change shows up at bind time.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_page_post_and_reply_recycler, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.my_page_no_data, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageFMReplyFragment target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.nodata = null;
  }
}
