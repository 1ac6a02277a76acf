/*
 * Displays a user's forum replies, one row per ReplyItemBean, showing the reply text, the post it
 * answers, the forum tag and two horizontal photo strips. Rows are loaded through setData, which
 * either replaces the list or appends a page, and each bind reads its item from that list by
 * position. mMonthMap is shared by all holders and groups rows by month: it decides which row
 * shows each month's label, and a replacing load clears it. Tapping a row opens the replied post.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.community.forum.model.GlobalImageItemBean;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.util.NavigationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FMReplyAdapter extends RecyclerView.Adapter<FMReplyAdapter.ItemViewHolder> {
  private List<ReplyItemBean> data;
  /**
   * Maps a "yyyy-MM" key to the comment id whose row displays that month's label.
   */
  private Map<String, Integer> mMonthMap = new HashMap<>();

  public FMReplyAdapter() {
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new ItemViewHolder(inflater.inflate(R.layout.layout_my_page_fm_reply_item, parent,
        false));
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    holder.bindViewHolder(position);
  }

  @Override
  public int getItemCount() {
    if (data != null) {
      return data.size();
    }
    return 0;
  }

  /**
   * Replace mode keeps the given list itself and resets the month labels. Append mode adds to the
   * current list, creating it on first use, so the incoming list must then be non-null.
   */
  public void setData(List<ReplyItemBean> data, boolean append) {
    if (!append) {
      this.data = data;
      mMonthMap.clear();
    } else {
      if (this.data == null) {
        this.data = new ArrayList<>();
      }
      this.data.addAll(data);
    }
    notifyDataSetChanged();
  }

  public class ItemViewHolder extends AbstractItemViewHolder {

    @BindView(R.id.me_community_box) View container;
    @BindView(R.id.me_community_month_tv) TextView monthTv;
    @BindView(R.id.me_community_month) TextView month;
    @BindView(R.id.me_community_date) TextView date;
    @BindView(R.id.me_community_reply) TextView reply;
    @BindView(R.id.me_community_original) View original;
    @BindView(R.id.me_community_title) TextView title;
    @BindView(R.id.me_community_content) TextView content;
    @BindView(R.id.me_community_reply_photos) RecyclerView replyPhotos;
    @BindView(R.id.me_community_photos) RecyclerView photos;
    @BindView(R.id.me_community_tag) AwesomeTextView tag;

    private final MainPageHorizontalPhotoAdapter adapter;
    private final MainPageHorizontalPhotoAdapter replyAdapter;

    /**
     * Both strips get a horizontal layout and their own adapter once here, so each bind only swaps
     * the strip data.
     */
    public ItemViewHolder(View view) {
      super(view);
      photos.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager
          .HORIZONTAL, false));
      adapter = new MainPageHorizontalPhotoAdapter();
      photos.setAdapter(adapter);
      replyPhotos.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager
              .HORIZONTAL, false));
      replyAdapter = new MainPageHorizontalPhotoAdapter();
      replyPhotos.setAdapter(replyAdapter);
    }

    @Override
    public void bindViewHolder(final int position) {
      final ReplyItemBean item = data.get(position);
      String time = TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm");
      date.setText(time);
      // Characters 0 to 6 of the formatted time are the year and month, and characters 5 to 6 are
      // the two-digit month shown in monthTv.
      String monthKey = time.substring(0, 7);
      // The first comment bound for a month claims its label. For example, if comments 10 and 11
      // share a month and 10 binds first, the map holds 10, row 11 hides the label, and rebinding
      // 10 shows it again. INVISIBLE keeps the label's space.
      if (mMonthMap.get(monthKey) != null && mMonthMap.get(monthKey).intValue() != item.getCommentId()) {
        monthTv.setVisibility(View.INVISIBLE);
        month.setVisibility(View.INVISIBLE);
      } else {
        monthTv.setVisibility(View.VISIBLE);
        month.setVisibility(View.VISIBLE);
        monthTv.setText(time.substring(5, 7));
        mMonthMap.put(monthKey, item.getCommentId());
      }
      // An IOException from emoji rendering is only logged, and the tag, photos and click handler
      // below are still bound.
      try {
        EmojiUtil.handlerEmojiText(reply, item.getContent(), itemView.getContext());
        if (!TextUtils.isEmpty(item.getPostSubject())) {
          title.setVisibility(View.VISIBLE);
          EmojiUtil.handlerEmojiText(title, item.getPostSubject(), itemView.getContext());
        } else {
          title.setVisibility(View.GONE);
        }
        EmojiUtil.handlerEmojiText(content, item.getPostContent(), itemView.getContext());
      } catch (IOException e) {
        e.printStackTrace();
      }
      tag.setText(item.getForumName());

      List<GlobalImageItemBean> bcImgList = item.getBcImgList();
      // A null or empty list hides the strip, so a recycled row does not show the previous item's
      // photos.
      if (bcImgList != null && bcImgList.size() != 0) {
        replyPhotos.setVisibility(View.VISIBLE);
        replyAdapter.setData(bcImgList);
      } else {
        replyPhotos.setVisibility(View.GONE);
      }
      List<GlobalImageItemBean> bcPostImgList = item.getBcPostImgList();
      if (bcPostImgList != null && bcPostImgList.size() != 0 ) {
        photos.setVisibility(View.VISIBLE);
        adapter.setData(bcPostImgList);
      } else {
        photos.setVisibility(View.GONE);
      }
      // Replaced on each bind so that a tap uses this item's post id, not the id of an earlier
      // item shown in the recycled row.
      container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NavigationUtil.toRadioForumDetail(itemView.getContext(), item.getPostId());
        }
      });
      container.requestLayout();
    }
  }
}
