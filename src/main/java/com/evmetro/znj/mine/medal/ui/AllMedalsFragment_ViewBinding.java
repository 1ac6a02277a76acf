/*
 * Binds the medal_recycler view into the fragment's mRecyclerView field and clears it on unbind.
 * findRequiredViewAsType fails when the view is missing or of another type. unbind works only
 * once: a second call throws IllegalStateException because target is already null.
 */
package com.evmetro.znj.mine.medal.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class AllMedalsFragment_ViewBinding implements Unbinder {
  private AllMedalsFragment target;

  @UiThread
  public AllMedalsFragment_ViewBinding(AllMedalsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.medal_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMedalsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
