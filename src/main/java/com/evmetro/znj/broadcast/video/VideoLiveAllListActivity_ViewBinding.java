/*
 * Binds the activity's toolbar and list views from a given root, which defaults to the window's
 * decor view, and clears them again on unbind.
 */
package com.evmetro.znj.broadcast.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class VideoLiveAllListActivity_ViewBinding implements Unbinder {
  private VideoLiveAllListActivity target;

  @UiThread
  public VideoLiveAllListActivity_ViewBinding(VideoLiveAllListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLiveAllListActivity_ViewBinding(VideoLiveAllListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain both ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_live, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLiveAllListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
