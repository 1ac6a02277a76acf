/*
 * Binds the category row's pager from its layout onto the holder and clears it on unbind. The
 * constructor must run first, and unbind works once per instance.
 */
package com.evmetro.znj.main.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.CategoryPager;

public class LocalLifeModel$CategoryViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.CategoryViewHolder target;

  @UiThread
  public LocalLifeModel$CategoryViewHolder_ViewBinding(LocalLifeModel.CategoryViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming mCategoryPager if the layout lacks category_container or that
    // view is not a CategoryPager.
    target.mCategoryPager = Utils.findRequiredViewAsType(source, R.id.category_container, "field 'mCategoryPager'", CategoryPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLifeModel.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the holder's field, a repeated call hits the null check
    // above.
    this.target = null;

    target.mCategoryPager = null;
  }
}
