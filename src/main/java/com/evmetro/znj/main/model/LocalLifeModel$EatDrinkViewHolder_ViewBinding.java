/*
 * Wires the eat-and-drink row: a header view, an image container and four image slots numbered 1
 * to 4. Each is looked up by id in the row's root view and stored on the holder. The holder's code
 * reads these fields directly, so they are usable only between this constructor and unbind. unbind
 * clears all six in the same order and may be called only once.
 */
package com.evmetro.znj.main.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class LocalLifeModel$EatDrinkViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.EatDrinkViewHolder target;

  @UiThread
  public LocalLifeModel$EatDrinkViewHolder_ViewBinding(LocalLifeModel.EatDrinkViewHolder target,
      View source) {
    this.target = target;

    // The header and container are bound as plain Views and only need to exist; the four images
    // below must also be SimpleDraweeViews.
    target.eatDrinkImageHeader = Utils.findRequiredView(source, R.id.eat_and_drink_header, "field 'eatDrinkImageHeader'");
    target.eatDrinkImageContainer = Utils.findRequiredView(source, R.id.eat_and_drink_image_container, "field 'eatDrinkImageContainer'");
    target.eatDrinkImage1 = Utils.findRequiredViewAsType(source, R.id.eat_and_drink_image_1, "field 'eatDrinkImage1'", SimpleDraweeView.class);
    target.eatDrinkImage2 = Utils.findRequiredViewAsType(source, R.id.eat_and_drink_image_2, "field 'eatDrinkImage2'", SimpleDraweeView.class);
    target.eatDrinkImage3 = Utils.findRequiredViewAsType(source, R.id.eat_and_drink_image_3, "field 'eatDrinkImage3'", SimpleDraweeView.class);
    target.eatDrinkImage4 = Utils.findRequiredViewAsType(source, R.id.eat_and_drink_image_4, "field 'eatDrinkImage4'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLifeModel.EatDrinkViewHolder target = this.target;
    // If target is already null, unbind has run before, and the exception reports that instead of
    // failing on a null reference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eatDrinkImageHeader = null;
    target.eatDrinkImageContainer = null;
    target.eatDrinkImage1 = null;
    target.eatDrinkImage2 = null;
    target.eatDrinkImage3 = null;
    target.eatDrinkImage4 = null;
  }
}
