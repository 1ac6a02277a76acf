/*
 * Lists the current user's forum posts in a RecyclerView, and shows a single placeholder row when
 * there is nothing to show. setData fills or extends the backing list and refreshes the view.
 * getItemCount and getItemViewType both read that list, so a null or empty list yields one no-data
 * row, and onBindViewHolder binds only real rows. Each post row shows the author, level, time,
 * forum, text, subject with its attribute label, images and counters. A tap opens the post; a long
 * press offers copy and delete, and delete goes through the presenter before the post is removed
 * locally.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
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

public class CommunityMyPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: 0 is the placeholder row used while the list is null or empty, 1 is a real post
     * row.
     */
    private static final int TYPE_NO_DATA = 0;
    private static final int TYPE_HAS_DATA = 1;
    /**
     * Null until the first non-null setData; shared by all holders, which index into it by adapter
     * position.
     */
    private ArrayList<PostItemBean> mData;
    private TopicPresenter presenter;

    public CommunityMyPostAdapter(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The type comes from getItemViewType, so the post layout is inflated only while data
        // exists. Passing false leaves attaching to the RecyclerView.
        if (viewType == TYPE_HAS_DATA) {
            return new MyPostItemViewHolder(inflater.inflate(R.layout.layout_my_post_item, parent, false));
        } else {
            return new NoDataItemViewHolder(inflater.inflate(R.layout.layout_forum_home_item_no_data, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same check as getItemViewType guards the cast. With no data the holder is the
        // placeholder, which has nothing to bind.
        if (mData != null && mData.size() > 0) {
            ((MyPostItemViewHolder) holder).bindViewHolder(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one item so the placeholder row appears. For example,
        // 0 posts give count 1 and type 0, and 3 posts give count 3 and type 1.
        if (mData == null || mData.size() <= 0) {
            return 1;
        } else {
            return mData.size();
        }
    }

    /**
     * Placeholder row; its layout alone carries what it shows, so binding does nothing.
     */
    class NoDataItemViewHolder extends AbstractItemViewHolder {

        public NoDataItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {

        }
    }

    /**
     * Row for one post. Its fields are filled by the matching view-binding class and reused as the
     * RecyclerView recycles the row for other positions.
     */
    class MyPostItemViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.my_post_item_avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.my_post_item_nick_name)
        TextView nickname;
        @BindView(R.id.my_post_item_level)
        AwesomeTextView level;
        @BindView(R.id.my_post_item_date)
        TextView date;
        @BindView(R.id.my_post_item_from)
        TextView from;
        @BindView(R.id.my_post_item_imgs)
        IntelliAlignmentLayout images;
        @BindView(R.id.my_post_item_view_count)
        TextView viewNum;
        @BindView(R.id.my_post_item_child_comment)
        TextView commentNum;
        @BindView(R.id.my_post_item_up)
        TextView rewardNum;
        @BindView(R.id.my_post_item_container)
        View container;
        @BindView(R.id.my_post_item_content)
        TextView content;
        @BindView(R.id.my_post_item_activity)
        TextView subject;

        public MyPostItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // The position indexes mData directly, because a post holder exists only while the
            // list is non-empty.
            final PostItemBean itemBean = mData.get(position);
            avatar.setImageURI(itemBean.getImgUrl());
            nickname.setText(itemBean.getUserName());
            level.setText(Util.getString(R.string.product_detail_user_level, itemBean.getMedalLevel()));
            date.setText(TimeUtils.formatTime(itemBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
            from.setText(itemBean.getForumName());
            try {
                // The subject line is hidden when the post has no subject and shown again
                // otherwise, since a recycled row may still be GONE from a previous post.
                if(TextUtils.isEmpty(itemBean.getSubject())){
                    subject.setVisibility(View.GONE);
                } else{
                    subject.setVisibility(View.VISIBLE);
                }
                // Renders the trimmed content with emoji handling into the content view. An
                // IOException from this call is only printed, and binding goes on.
                EmojiUtil.handlerEmojiText(content, itemBean.getContent().toString().trim(), itemView.getContext());
            } catch (IOException e) {
                e.printStackTrace();
            }
            String attribute = null;
            // Maps attribute codes 1 to 4 to label strings; any other code leaves the label null
            // when it is combined with the subject below.
            switch (itemBean.getAttribute()) {
                case 1:
                    attribute = itemView.getContext().getString(R.string.attribute_share);
                    break;
                case 2:
                    attribute = itemView.getContext().getString(R.string.attribute_help);
                    break;
                case 3:
                    attribute = itemView.getContext().getString(R.string.attribute_like);
                    break;
                case 4:
                    attribute = itemView.getContext().getString(R.string.attribute_vote);
                    break;
            }
            subject.setText(Util.setAttributeStr(itemBean.getSubject(), attribute));

            // Rows are recycled, so image views added for the previous post must be removed first;
            // without this step they pile up.
            images.removeAllViews();
            // images
            final List<GlobalImageItemBean> bcImgList = itemBean.getBcImgList();
            if(!ListUtils.isEmpty(bcImgList)){
                images.setVisibility(View.VISIBLE);
                // The layout gets the first image's width and height before any children are
                // added.
                images.setFirstItemDimension(bcImgList.get(0).getWidth(), bcImgList.get(0).getHeight());
                // Holds every image URL of this post. The loop finishes before any click can fire,
                // so the list is complete by then; tapping the third image opens the preview over
                // all URLs at index 2.
                final ArrayList<String> postImages = new ArrayList<>();
                for (int i = 0; i < bcImgList.size(); i++) {
                    final int finalI = i;
                    GlobalImageItemBean imageBean = bcImgList.get(i);
                    postImages.add(imageBean.getImgUrl());
                    SimpleDraweeView imageView = new SimpleDraweeView(itemView.getContext());
                    imageView.setBackgroundColor(0xFFEEEEEE);
                    GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                    // Both the failure image and the placeholder show the default picture, centred
                    // inside the view without upscaling, over the light grey background.
                    hierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                    hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                    imageView.setImageURI(imageBean.getImgUrl());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtil.toPreviewAlbum(itemView.getContext(), postImages, finalI);
                        }
                    });
                    images.addView(imageView, layoutParams);
                }
            } else {
                images.setVisibility(View.GONE);
            }

            viewNum.setText(Util.getString(R.string.me_view_num, itemBean.getClickNum()));
            commentNum.setText(itemBean.getCommentNum());
            rewardNum.setText(itemBean.getRewardNum());

            // Tapping the row opens the post's detail screen, keyed by the post id under
            // forum_post_id.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("forum_post_id", itemBean.getId());
                    NavigationUtil.toForumDetail(itemView.getContext(), bundle);
                }
            });

            // A new listener is created on each bind. Its popWindow field holds the popup from the
            // latest long press, so the menu buttons below can dismiss it.
            container.setOnLongClickListener(new View.OnLongClickListener() {
                private CustomPopWindow popWindow;

                @Override
                public boolean onLongClick(View v) {
                    // Greys the content while the menu is open; the dismiss listener turns it
                    // white again when the popup goes away.
                    content.setBackgroundColor(0xFFDDDDDD);
                    popWindow = new CustomPopWindow.PopupWindowBuilder(v.getContext())
                            .setView(R.layout.layout_pop_msg_delete_top)
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    content.setBackgroundColor(0xFFFFFFFF);
                                }
                            })
                            .create()
                            .showUpWindow(content);
                    // Copy puts the raw post content on the system clipboard, shows a toast and
                    // closes the menu.
                    popWindow.getContentView().findViewById(R.id.pop_copy_tv)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager cm = (ClipboardManager) itemView.getContext()
                                            .getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    cm.setText(itemBean.getContent());
                                    ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_copyed));
                                    popWindow.dissmiss();
                                }
                            });
                    popWindow.getContentView().findViewById(R.id.pop_delete_tv)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The delete request goes to the presenter with a callback.
                                    // When that callback runs, the post is removed locally, the
                                    // list is refreshed and the menu is closed.
                                    presenter.deleteCommunityPost(itemBean.getId(), new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_deleted));
                                            // The entry is found by id rather than by position,
                                            // since positions may have shifted after the row was
                                            // bound. Only the first match is removed.
                                            Iterator<PostItemBean> iter = mData.iterator();
                                            while (iter.hasNext()) {
                                                PostItemBean item = iter.next();
                                                if (item.getId() == itemBean.getId()) {
                                                    iter.remove();
                                                    break;
                                                }
                                            }
                                            // A full refresh. If that was the last post, the count
                                            // drops to 1 and the placeholder row appears.
                                            notifyDataSetChanged();
                                            popWindow.dissmiss();
                                        }
                                    });
                                }
                            });
                    // Returning true consumes the long press, so the tap listener does not also
                    // open the post.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mData != null && mData.size() > 0) {
            return TYPE_HAS_DATA;
        } else {
            return TYPE_NO_DATA;
        }
    }

    /**
     * Appends when isLoadMore is true and replaces otherwise. For example, 10 posts plus a
     * load-more page of 10 leave 20, while a refresh with 10 leaves 10.
     */
    public void setData(List<PostItemBean> data, boolean isLoadMore) {
        // A null page is ignored and leaves both the list and the view untouched. An empty
        // non-null page on refresh clears the list, so the placeholder shows.
        if (data == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (!isLoadMore) {
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
