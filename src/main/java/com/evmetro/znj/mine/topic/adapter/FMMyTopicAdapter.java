/*
 * Adapter that lists the current user's forum posts in a RecyclerView and shows one placeholder
 * row when there are none. setData replaces or appends to mData, and getItemCount and
 * getItemViewType derive the row count and row type from it. Each topic row's holder reads its
 * post from mData to fill in author, level, time, forum, subject, text, image grid and counts.
 * Tapping a row opens the post, tapping an image opens an album preview at that image, and
 * long-pressing offers copy or delete. Delete goes through the presenter, and its callback removes
 * the post locally.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.community.forum.model.GlobalImageItemBean;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.topic.presenter.TopicPresenter;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FMMyTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 marks the lone placeholder row of an empty list, and 1 marks every post row.
     */
    private static final int TYPE_NO_DATA = 0;
    private static final int TYPE_HAS_DATA = 1;

    private TopicPresenter presenter;
    /**
     * Null until the first non-null setData call; null and empty both count as no data.
     */
    private ArrayList<PostItemBean> mData;

    public FMMyTopicAdapter(TopicPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_HAS_DATA) {
            return new MyTopicItemViewHolder(inflater.inflate(R.layout.layout_my_topic_item, parent, false));
        } else {
            return new NoDataItemViewHolder(inflater.inflate(R.layout.layout_forum_home_item_no_data, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Kept in step with getItemCount so the single empty-state row gets the placeholder type.
        if (mData == null || mData.size() <= 0) {
            return TYPE_NO_DATA;
        }
        return TYPE_HAS_DATA;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder is skipped here, which also keeps the cast below from being
        // applied to it.
        if (mData == null || mData.size() <= 0) {
            return;
        }
        ((MyTopicItemViewHolder) holder).bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        // One row for the placeholder when empty; otherwise one row per post.
        if (mData == null || mData.size() <= 0) {
            return 1;
        }
        return mData.size();
    }


    class NoDataItemViewHolder extends AbstractItemViewHolder {

        public NoDataItemViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(int position) {

        }
    }

    class MyTopicItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.my_topic_item_avatar) SimpleDraweeView avatar;
        @BindView(R.id.my_topic_item_nick_name) TextView nickname;
        @BindView(R.id.my_topic_item_level) AwesomeTextView level;
        @BindView(R.id.my_topic_item_date) TextView date;
        @BindView(R.id.my_topic_item_from) TextView from;
        @BindView(R.id.my_topic_item_imgs) IntelliAlignmentLayout images;
        @BindView(R.id.my_topic_item_view_count) TextView viewNum;
        @BindView(R.id.my_topic_item_child_comment) TextView commentNum;
        @BindView(R.id.my_topic_item_up) TextView rewardNum;
        @BindView(R.id.my_topic_item_content) TextView content;
        @BindView(R.id.my_topic_item_activity) TextView subject;
        @BindView(R.id.my_topic_item_container) View container;

        public MyTopicItemViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(int position) {
            // Indexing mData by position is valid because, with any data present, every row is a
            // post row and the count equals mData's size.
            final PostItemBean itemBean = mData.get(position);
            avatar.setImageURI(itemBean.getImgUrl());
            nickname.setText(itemBean.getUserName());
            // The medal level is inserted into a format string resource.
            level.setText(Util.getString(R.string.product_detail_user_level, itemBean.getMedalLevel()));
            date.setText(TimeUtils.formatTime(itemBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
            from.setText(itemBean.getForumName());
            try {
                // Without a subject, the subject view is hidden and the content gets one gray.
                // With a subject, the subject view is shown and rendered with emoji, and the
                // content switches to the other gray. Both branches set visibility and color
                // because the row may be recycled.
                if (TextUtils.isEmpty(itemBean.getSubject())) {
                    subject.setVisibility(View.GONE);
                    content.setTextColor(Util.resolveColor(R.color.font_color_333333_gray));
                } else {
                    subject.setVisibility(View.VISIBLE);
                    content.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
                    EmojiUtil.handlerEmojiText(subject, itemBean.getSubject(), itemView.getContext());
                }

                // Content is rendered in either case; an IOException from either emoji call is
                // only logged, and if the subject call throws, this call is skipped.
                EmojiUtil.handlerEmojiText(content, itemBean.getContent(), itemView.getContext());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Rows are recycled, so the image views added on an earlier bind are removed first;
            // without this, images from other posts would pile up.
            images.removeAllViews();
            List<GlobalImageItemBean> bcImgList = itemBean.getBcImgList();
            if (!ListUtils.isEmpty(bcImgList)) {
                images.setVisibility(View.VISIBLE);

                // Passes the first image's width and height to the layout.
                images.setFirstItemDimension(bcImgList.get(0).getWidth(), bcImgList.get(0).getHeight());
                // Holds every image URL of this post and is shared by all the image click
                // listeners, so the preview receives the whole set.
                final ArrayList<String> postImages = new ArrayList<>();

                // load article images
                for (int imageIndex = 0; imageIndex < bcImgList.size(); imageIndex++) {
                    // Copied into a final local so the anonymous listener can capture the index of
                    // this image.
                    final int finalImageIndex = imageIndex;
                    GlobalImageItemBean imageBean = bcImgList.get(imageIndex);
                    postImages.add(imageBean.getImgUrl());

                    SimpleDraweeView imageView = new SimpleDraweeView(itemView.getContext());
                    imageView.setBackgroundColor(0xFFEEEEEE);
                    GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                    // Uses the same drawable while loading and on failure, centered inside without
                    // being scaled up.
                    hierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                    hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                    imageView.setImageURI(imageBean.getImgUrl());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For three images, tapping the second passes all three URLs and index
                            // 1.
                            NavigationUtil.toPreviewAlbum(itemView.getContext(), postImages, finalImageIndex);
                        }
                    });
                    images.addView(imageView, layoutParams);

                }
            } else {
                // No images: the grid is hidden, and it was already emptied above.
                images.setVisibility(View.GONE);
            }

            // The click count is inserted into a format string resource.
            viewNum.setText(Util.getString(R.string.me_view_num, itemBean.getClickNum()));
            commentNum.setText(itemBean.getCommentNum());
            rewardNum.setText(itemBean.getRewardNum());

            // Set again on every bind so the listener captures this row's post.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toRadioForumDetail(itemView.getContext(), itemBean.getId());
                }
            });
            container.setOnLongClickListener(new View.OnLongClickListener() {
                private CustomPopWindow popWindow;

                @Override
                public boolean onLongClick(View v) {
                    // The content background turns gray while the popup is open and goes back to
                    // white on dismiss.
                    content.setBackgroundColor(0xFFDDDDDD);
                    popWindow = new CustomPopWindow.PopupWindowBuilder(v.getContext())
                            .setView(R.layout.layout_pop_msg_delete_top)
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    content.setBackgroundColor(Color.WHITE);
                                }
                            })
                            .create().showUpWindow(content);
                    // Copies the post's content text, confirms with a toast and closes the popup.
                    popWindow.getContentView().findViewById(R.id.pop_copy_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cm = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(itemBean.getContent());
                            ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_copyed));
                            popWindow.dissmiss();
                        }
                    });
                    popWindow.getContentView().findViewById(R.id.pop_delete_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletion needs both the post id and its forum id; the local list
                            // changes only when the presenter runs the callback.
                            presenter.deleteFMPost(itemBean.getId(), itemBean.getForumId(), new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_deleted));
                                    // Drops the first post with the same id and stops, matching by
                                    // id instead of by position.
                                    for (Iterator<PostItemBean> iterator = mData.iterator(); iterator.hasNext();) {
                                        if (iterator.next().getId() == itemBean.getId()) {
                                            iterator.remove();
                                            break;
                                        }
                                    }
                                    // Full refresh; removing the last post brings back the
                                    // placeholder row.
                                    FMMyTopicAdapter.this.notifyDataSetChanged();
                                    popWindow.dissmiss();
                                }
                            });

                        }
                    });
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });
        }
    }

    /**
     * Replaces the rows when isLoadMore is false and appends when it is true; a null list is
     * ignored. For example, 20 posts shown plus 10 loaded more gives 30 rows.
     */
    public void setData(List<PostItemBean> items, boolean isLoadMore) {
        if (items == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (!isLoadMore) {
            mData.clear();
        }
        mData.addAll(items);
        notifyDataSetChanged();
    }
}
