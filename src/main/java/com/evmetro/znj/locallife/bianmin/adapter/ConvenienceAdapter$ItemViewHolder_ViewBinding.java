/*
 * Connects ConvenienceAdapter.ItemViewHolder to its layout: the constructor looks up
 * R.id.convenience_category_group in the source view and stores it in the holder's group field,
 * and unbind clears that field again.
 */
package com.evmetro.znj.locallife.bianmin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.widget.ConvenienceCategoryGroup;

public class ConvenienceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ConvenienceAdapter.ItemViewHolder target;

  @UiThread
  public ConvenienceAdapter$ItemViewHolder_ViewBinding(ConvenienceAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Throws when the layout lacks this id or the view found is not a ConvenienceCategoryGroup.
    target.group = Utils.findRequiredViewAsType(source, R.id.convenience_category_group, "field 'group'", ConvenienceCategoryGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvenienceAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
  }
}
