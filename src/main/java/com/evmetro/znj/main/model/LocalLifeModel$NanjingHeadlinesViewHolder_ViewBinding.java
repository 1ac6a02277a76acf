/*
 * Binds the headline row's NoticeView onto its holder and releases it on unbind, which may be
 * called only once per binding.
 */
package com.evmetro.znj.main.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.NoticeView;

public class LocalLifeModel$NanjingHeadlinesViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.NanjingHeadlinesViewHolder target;

  @UiThread
  public LocalLifeModel$NanjingHeadlinesViewHolder_ViewBinding(
      LocalLifeModel.NanjingHeadlinesViewHolder target, View source) {
    this.target = target;

    // Throws during construction if the id notice is missing or holds a view other than a
    // NoticeView, naming mNotice in the message.
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNotice'", NoticeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLifeModel.NanjingHeadlinesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line target is null, so a repeated unbind throws.
    this.target = null;

    target.mNotice = null;
  }
}
