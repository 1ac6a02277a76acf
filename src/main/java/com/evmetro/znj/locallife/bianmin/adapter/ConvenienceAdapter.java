/*
 * Shows one page of convenience-service categories in a RecyclerView. setData swaps in the
 * category list and refreshes the rows. Each row inflates layout_bianmin_group, and its holder
 * passes the category at its position to a ConvenienceCategoryGroup widget. Item count and binding
 * both read the shared mData list.
 */
package com.evmetro.znj.locallife.bianmin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.locallife.bianmin.model.ConvenienceCategory;
import com.evmetro.znj.locallife.bianmin.widget.ConvenienceCategoryGroup;

import java.util.List;

/**
 * Description:便民服务分页adapter
 */
public class ConvenienceAdapter extends RecyclerView.Adapter<ConvenienceAdapter.ItemViewHolder> {
  private List<ConvenienceCategory> mData;

  @Override
  public ConvenienceAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToRoot is false so that the RecyclerView attaches the row itself.
    return new ConvenienceAdapter.ItemViewHolder(inflater.inflate(R.layout.layout_bianmin_group, parent, false));
  }

  @Override
  public void onBindViewHolder(ConvenienceAdapter.ItemViewHolder holder, int position) {
    holder.bindViewHolder(position);
  }

  @Override
  public int getItemCount() {
    // A null list, as before setData is first called, shows as zero rows.
    if (mData != null) {
      return mData.size();
    } else {
      return 0;
    }
  }

  public void setData(List<ConvenienceCategory> mData) {
    this.mData = mData;
    notifyDataSetChanged();
  }

  class ItemViewHolder extends AbstractItemViewHolder {
    @BindView(R.id.convenience_category_group)
    ConvenienceCategoryGroup group;

    public ItemViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bindViewHolder(int position) {

      // Null entries are skipped, so group.setData only receives non-null categories.
      if (mData.get(position) != null) {
        group.setData(mData.get(position));
      }
    }

  }

}
