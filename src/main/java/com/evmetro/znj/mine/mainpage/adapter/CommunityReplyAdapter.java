/*
 * Shows the user's forum replies as a list, one row per ReplyItemBean. Each row has a month label,
 * the reply text and its images, and beneath them the original post's title, content, images and
 * forum name. The inner ItemViewHolder reads the adapter's data list and month map through the
 * outer instance. The month label is keyed by the reply's comment id, while a tap opens the parent
 * post by its post id. setData replaces the list and resets the month map, or appends, then
 * redraws the whole list.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.os.Bundle;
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

public class CommunityReplyAdapter extends RecyclerView.Adapter<CommunityReplyAdapter.ItemViewHolder> {

    /**
     * Maps a year-month key to the comment id of the row that shows that month's label. The first
     * reply bound in a month claims it, and the map is reset only when setData replaces the list.
     */
    private Map<String, Integer> mMonthMap = new HashMap<>();

    public class ItemViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.me_community_box)
        View container;

        @BindView(R.id.me_community_month_tv)
        TextView monthTv;

        @BindView(R.id.me_community_month)
        TextView month;

        @BindView(R.id.me_community_date)
        TextView date;

        @BindView(R.id.me_community_reply)
        TextView reply;

        @BindView(R.id.me_community_original)
        View original;

        @BindView(R.id.me_community_title)
        TextView title;

        @BindView(R.id.me_community_content)
        TextView content;

        @BindView(R.id.me_community_reply_photos)
        RecyclerView replyPhotos;

        @BindView(R.id.me_community_photos)
        RecyclerView photos;

        @BindView(R.id.me_community_tag)
        AwesomeTextView tag;

        /**
         * Feeds the original post's image strip (photos).
         */
        private final MainPageHorizontalPhotoAdapter adapter;

        /**
         * Feeds the reply's own image strip (replyPhotos). Both nested adapters are created once
         * per holder and reused. A hidden strip keeps the last list it received.
         */
        private final MainPageHorizontalPhotoAdapter replyAdapter;

        public ItemViewHolder(View rootView) {
            super(rootView);

            // Both strips scroll horizontally, and each needs its own LinearLayoutManager because
            // a layout manager serves only one RecyclerView.
            photos.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            this.adapter = new MainPageHorizontalPhotoAdapter();
            this.photos.setAdapter(adapter);

            replyPhotos.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            this.replyAdapter = new MainPageHorizontalPhotoAdapter();
            this.replyPhotos.setAdapter(replyAdapter);
        }

        @Override
        public void bindViewHolder(int position) {
            final ReplyItemBean item = data.get(position);

            // 设置时间
            final String dateStr = TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm");
            date.setText(dateStr);
            // Characters 0 to 6 of the "yyyy-MM-dd HH:mm" string are the year-month key.
            // Characters 5 and 6 are the two-digit month shown in monthTv.
            final String currentMonth = dateStr.substring(0, 7);
            // The label shows for the first reply seen in this month or when the claiming reply is
            // bound again. Other replies hide it with INVISIBLE, which keeps its space.
            if (mMonthMap.get(currentMonth) == null || mMonthMap.get(currentMonth) == item.getCommentId()) {
                // 第一次 或者等于当前的id
                monthTv.setVisibility(View.VISIBLE);
                month.setVisibility(View.VISIBLE);
                monthTv.setText(dateStr.substring(5, 7));
                mMonthMap.put(currentMonth, item.getCommentId());
            } else {
                // 不等于当前的id
                monthTv.setVisibility(View.INVISIBLE);
                month.setVisibility(View.INVISIBLE);
            }

            // All three texts share one try block, so if the reply text throws, the title and
            // content keep the text from the view's previous row.
            try {

                // 评论内容
                EmojiUtil.handlerEmojiText(reply, item.getContent(), itemView.getContext());

                // 设置标题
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

            // 设置tag
            tag.setText(item.getForumName());

            // 设置回复图片
            final List<GlobalImageItemBean> bcImgList = item.getBcImgList();
            // getBcImgList holds the reply's images, which go to replyPhotos. A null or empty list
            // hides that strip.
            if (bcImgList == null || bcImgList.size() == 0) {
                replyPhotos.setVisibility(View.GONE);
            } else {
                replyPhotos.setVisibility(View.VISIBLE);
                replyAdapter.setData(bcImgList);
            }

            // getSqPostImgList holds the original post's images, which fill the lower photos
            // strip.
            final List<GlobalImageItemBean> sqPostImgList = item.getSqPostImgList();
            if (sqPostImgList == null || sqPostImgList.size() == 0) {
                photos.setVisibility(View.GONE);
            } else {
                photos.setVisibility(View.VISIBLE);
                adapter.setData(sqPostImgList);
            }

            // The listener captures this bind's item and opens the parent post via getPostId under
            // "forum_post_id", not the comment id used for the month label.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("forum_post_id", item.getPostId());
                    NavigationUtil.toForumDetail(container.getContext(), bundle);
                }
            });

            // Asks the original-post block for a new layout pass after its title, content and
            // strip visibility may have changed in this bind.
            original.requestLayout();
        }
    }

    /**
     * The caller's list is held by reference. A null list counts as empty in getItemCount.
     */
    private List<ReplyItemBean> data;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemViewHolder(inflater.inflate(R.layout.layout_my_page_fm_reply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * When auto is false, the list is replaced (null is allowed) and the month map is cleared so
     * labels are recomputed. When auto is true, data is appended, creating a list if none exists,
     * and the map is kept so already-labelled months stay labelled. Appending requires non-null
     * data and adds into whatever list object is currently held, including one the caller passed
     * earlier.
     */
    public void setData(List<ReplyItemBean> data, boolean auto) {
        if (!auto) {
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
}
