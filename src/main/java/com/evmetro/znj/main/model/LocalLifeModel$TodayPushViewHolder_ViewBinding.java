/*
 * Binds the today-push row: a title, a content view, eight image slots numbered 1 to 8, and two
 * boxes taken from today_push_image_top and today_push_image_bottom. All twelve lookups run in the
 * constructor against the row's root view. The holder's code can therefore read the fields only
 * after construction and before unbind. unbind nulls every field and then blocks any further call.
 */
package com.evmetro.znj.main.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class LocalLifeModel$TodayPushViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.TodayPushViewHolder target;

  @UiThread
  public LocalLifeModel$TodayPushViewHolder_ViewBinding(LocalLifeModel.TodayPushViewHolder target,
      View source) {
    this.target = target;

    // The title and content are plain Views checked only for presence; images 1 to 8 must be
    // SimpleDraweeViews.
    target.todayPushTitle = Utils.findRequiredView(source, R.id.today_push_title, "field 'todayPushTitle'");
    target.todayPushContent = Utils.findRequiredView(source, R.id.today_push_content, "field 'todayPushContent'");
    target.todayPushImage1 = Utils.findRequiredViewAsType(source, R.id.today_push_image_1, "field 'todayPushImage1'", SimpleDraweeView.class);
    target.todayPushImage2 = Utils.findRequiredViewAsType(source, R.id.today_push_image_2, "field 'todayPushImage2'", SimpleDraweeView.class);
    target.todayPushImage3 = Utils.findRequiredViewAsType(source, R.id.today_push_image_3, "field 'todayPushImage3'", SimpleDraweeView.class);
    target.todayPushImage4 = Utils.findRequiredViewAsType(source, R.id.today_push_image_4, "field 'todayPushImage4'", SimpleDraweeView.class);
    target.todayPushImage5 = Utils.findRequiredViewAsType(source, R.id.today_push_image_5, "field 'todayPushImage5'", SimpleDraweeView.class);
    target.todayPushImage6 = Utils.findRequiredViewAsType(source, R.id.today_push_image_6, "field 'todayPushImage6'", SimpleDraweeView.class);
    target.todayPushImage7 = Utils.findRequiredViewAsType(source, R.id.today_push_image_7, "field 'todayPushImage7'", SimpleDraweeView.class);
    target.todayPushImage8 = Utils.findRequiredViewAsType(source, R.id.today_push_image_8, "field 'todayPushImage8'", SimpleDraweeView.class);
    // topBox and bottomBox come from ids named like image slots but are bound as plain Views with
    // no type check.
    target.topBox = Utils.findRequiredView(source, R.id.today_push_image_top, "field 'topBox'");
    target.bottomBox = Utils.findRequiredView(source, R.id.today_push_image_bottom, "field 'bottomBox'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLifeModel.TodayPushViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared from the local copy before the fields, so the check above catches a second
    // call.
    this.target = null;

    target.todayPushTitle = null;
    target.todayPushContent = null;
    target.todayPushImage1 = null;
    target.todayPushImage2 = null;
    target.todayPushImage3 = null;
    target.todayPushImage4 = null;
    target.todayPushImage5 = null;
    target.todayPushImage6 = null;
    target.todayPushImage7 = null;
    target.todayPushImage8 = null;
    target.topBox = null;
    target.bottomBox = null;
  }
}
