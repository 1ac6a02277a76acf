/*
 * Looks up the six views of a grid search-result cell in a root view and stores them in a
 * SearchResultAdapter.GridItemViewHolder, then clears those fields in unbind. Each lookup throws
 * if the id is missing or the view has another type, so the cell layout must contain all six.
 * unbind may run once; a second call throws because the target is cleared first.
 */
package com.evmetro.znj.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.TagGroup;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;

public class SearchResultAdapter$GridItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.GridItemViewHolder target;

  @UiThread
  public SearchResultAdapter$GridItemViewHolder_ViewBinding(SearchResultAdapter.GridItemViewHolder target,
      View source) {
    this.target = target;

    // These ids share the item_hot_selling prefix of the layout that the adapter inflates for grid
    // cells.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_image, "field 'mImage'", SimpleDraweeView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_product_name, "field 'productName'", TextView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_taggroup, "field 'tagGroup'", TagGroup.class);
    target.babushkaText = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_market_price, "field 'babushkaText'", BabushkaText.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_original_price, "field 'originalPrice'", TextView.class);
    target.mSoldOut = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_sold_out, "field 'mSoldOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.GridItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails the null check above.
    this.target = null;

    target.mImage = null;
    target.productName = null;
    target.tagGroup = null;
    target.babushkaText = null;
    target.originalPrice = null;
    target.mSoldOut = null;
  }
}
