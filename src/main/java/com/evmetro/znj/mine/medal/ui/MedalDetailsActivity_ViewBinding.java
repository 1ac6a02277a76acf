/*
 * Binds the medal details screen's toolbar and three text views into fields of a
 * MedalDetailsActivity, and sets them back to null on unbind. The one-argument constructor
 * searches the window's decor view, and unbind may run only once.
 */
package com.evmetro.znj.mine.medal.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class MedalDetailsActivity_ViewBinding implements Unbinder {
  private MedalDetailsActivity target;

  @UiThread
  public MedalDetailsActivity_ViewBinding(MedalDetailsActivity target) {
    // Searching from the decor view covers the whole window content, so ids anywhere in the
    // activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedalDetailsActivity_ViewBinding(MedalDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.medal_details_name, "field 'mName'", TextView.class);
    target.mConditions = Utils.findRequiredViewAsType(source, R.id.medal_details_conditions, "field 'mConditions'", TextView.class);
    target.mReceiveTime = Utils.findRequiredViewAsType(source, R.id.medal_details_receive_time, "field 'mReceiveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mName = null;
    target.mConditions = null;
    target.mReceiveTime = null;
  }
}
