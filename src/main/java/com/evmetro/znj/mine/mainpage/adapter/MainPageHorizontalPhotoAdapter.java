/*
 * Fills a horizontal strip of image thumbnails from a list of image beans, one cell per bean.
 * setData keeps the beans for binding and also builds images, a parallel list of their URLs.
 * Tapping a cell opens the album preview over the whole URL list, starting at that cell's index.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.community.forum.model.GlobalImageItemBean;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

class MainPageHorizontalPhotoAdapter extends RecyclerView.Adapter<MainPageHorizontalPhotoAdapter.ItemViewHolder> {

  private List<GlobalImageItemBean> data;
  /**
   * Kept in the same order as data, so a cell's position is also its index here. The same list
   * instance is refilled by each setData.
   */
  private ArrayList<String> images = new ArrayList<>();

  public MainPageHorizontalPhotoAdapter() {
  }

  public void setData(List<GlobalImageItemBean> pData) {
    this.data = pData;
    // Cleared first so a new data set never mixes with the previous URLs. A null list leaves it
    // empty and the strip with zero cells.
    images.clear();
    if (pData != null) {
      for (GlobalImageItemBean itemBean : pData) {
        images.add(itemBean.getImgUrl());
      }
    }
    notifyDataSetChanged();
  }

  @Override public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new ItemViewHolder(inflater.inflate(R.layout.layout_main_page_reply_image, parent,
            false));
  }

  @Override public void onBindViewHolder(ItemViewHolder holder, int position) {
    holder.bindViewHolder(position);
  }

  @Override public int getItemCount() {
    if (data != null) {
      return data.size();
    }
    return 0;
  }

  class ItemViewHolder extends AbstractItemViewHolder {

    @BindView(R.id.image) SimpleDraweeView image;

    public ItemViewHolder(View view) {
      super(view);
    }

    @Override public void bindViewHolder(final int position) {
      image.setImageURI(data.get(position).getImgUrl());
      image.setOnClickListener(null);
      image.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position captured at bind time is passed as the starting index into the URL list.
          NavigationUtil.toPreviewAlbum(image.getContext(), images, position);
        }
      });
    }
  }
}
