/*
 * Lists the current user's forum replies in a RecyclerView, with a single placeholder row while
 * the list is null or empty. setData replaces the backing list or appends to it. getItemCount and
 * getItemViewType read that list, so an empty list yields one no-data row. Each reply row shows a
 * preview of the replied-to post (its image if it has one, otherwise its text), plus the reply
 * text, time and forum. A tap opens the post, and a long press offers copy and delete, with delete
 * going through the presenter by comment id.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.topic.presenter.TopicPresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommunityMyReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 marks the placeholder row and 1 a reply row; getItemViewType picks between them from the
     * state of the list.
     */
    private static final int TYPE_NO_DATA = 0;
    private static final int TYPE_HAS_DATA = 1;
    /**
     * Null until the first non-null setData; holders index it by adapter position.
     */
    private ArrayList<ReplyItemBean> mData;
    private TopicPresenter presenter;

    public CommunityMyReplyAdapter(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HAS_DATA) {
            return new MyReplyItemViewHolder(inflater
                    .inflate(R.layout.layout_my_reply_item, parent, false));
        } else {
            return new NoDataItemViewHolder(inflater
                    .inflate(R.layout.layout_forum_home_item_no_data, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast happens only when data exists, matching the view type chosen for the same
        // state.
        if (mData != null && mData.size() > 0) {
            ((MyReplyItemViewHolder) holder).bindViewHolder(position);
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for a null or empty list so the placeholder shows; 5 replies give 5.
        if (mData == null || mData.size() <= 0) {
            return 1;
        } else {
            return mData.size();
        }
    }

    /**
     * Placeholder holder; nothing is bound into it.
     */
    class NoDataItemViewHolder extends AbstractItemViewHolder {

        public NoDataItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {

        }
    }

    class MyReplyItemViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.my_reply_item_avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.my_reply_item_to_who)
        TextView postUser;
        @BindView(R.id.my_reply_item_content)
        TextView replyContent;
        @BindView(R.id.my_reply_item_preview_image)
        SimpleDraweeView postImage;
        @BindView(R.id.me_reply_item_preview_text)
        TextView postContent;
        @BindView(R.id.my_reply_item_date)
        TextView date;
        @BindView(R.id.my_reply_item_from)
        TextView from;
        @BindView(R.id.my_reply_item_container)
        View container;

        public MyReplyItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // The position indexes mData directly, because a reply holder exists only while the
            // list is non-empty.
            final ReplyItemBean itemBean = mData.get(position);
            avatar.setImageURI(itemBean.getImgUrl());
            // Level 1 gets the first label, and every other level gets the second.
            postUser.setText(itemBean.getLevel() == 1 ? "主题" : "评论");
            // A null or empty preview image URL shows the post's text instead. Both visibilities
            // are set each time because the row may be recycled from the other case.
            if(TextUtils.isEmpty(itemBean.getPostImgUrl())){
                postImage.setVisibility(View.GONE);
                postContent.setVisibility(View.VISIBLE);
                try {
                    EmojiUtil.handlerEmojiText(postContent, itemBean.getPostContent().toString().trim(), itemView.getContext());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else{
                postImage.setVisibility(View.VISIBLE);
                postContent.setVisibility(View.GONE);
                postImage.setImageURI(itemBean.getPostImgUrl());
            }
            try {
                // The reply text is emoji-rendered in both cases; an IOException is only printed.
                EmojiUtil.handlerEmojiText(replyContent, itemBean.getContent().toString().trim(), itemView.getContext());
            } catch (IOException e) {
                e.printStackTrace();
            }
            date.setText(TimeUtils.formatTime(itemBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
            from.setText(itemBean.getForumName());
            // The tap opens the parent post by its post id, not by the reply's comment id.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("forum_post_id", itemBean.getPostId());
                    NavigationUtil.toForumDetail(itemView.getContext(), bundle);
                }
            });

            // Each long press builds a new popup and stores it here, so the copy and delete
            // handlers close the one now showing.
            container.setOnLongClickListener(new View.OnLongClickListener() {
                private CustomPopWindow popWindow;

                @Override
                public boolean onLongClick(View v) {
                    // Grey highlight on the reply text while the menu is open; the dismiss
                    // listener turns it white again.
                    replyContent.setBackgroundColor(0xFFDDDDDD);
                    popWindow = new CustomPopWindow.PopupWindowBuilder(v.getContext())
                            .setView(R.layout.layout_pop_msg_delete_top)
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    replyContent.setBackgroundColor(0xFFFFFFFF);
                                }
                            })
                            .create()
                            .showUpWindow(replyContent);
                    popWindow.getContentView().findViewById(R.id.pop_copy_tv)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Copies the reply's own content to the clipboard, not the
                                    // post preview.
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
                                    // Deletion is keyed by comment id. When the callback runs, it
                                    // shows a toast, closes the menu, then drops the matching
                                    // reply and refreshes.
                                    presenter.deleteCommunityReply(itemBean.getCommentId(), new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_deleted));
                                            popWindow.dissmiss();
                                            // Matches by comment id rather than by position
                                            // because positions may have moved since binding; only
                                            // the first match is removed.
                                            Iterator<ReplyItemBean> iter = mData.iterator();
                                            while (iter.hasNext()) {
                                                ReplyItemBean item = iter.next();
                                                if (item.getCommentId() == itemBean.getCommentId()) {
                                                    iter.remove();
                                                    break;
                                                }
                                            }
                                            // Removing the last reply brings the count back to 1
                                            // and shows the placeholder.
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                    // Consumes the long press so the tap listener does not fire as well.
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
     * With isLoadMore the page is appended, otherwise it replaces the list; a null page is ignored
     * entirely.
     */
    public void setData(List<ReplyItemBean> data, boolean isLoadMore) {
        if (data == null) {
            return;
        }
        if (mData == null) {
            // Created lazily, so the first non-null setData is what makes the list exist.
            mData = new ArrayList<>();
        }
        if (!isLoadMore) {
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
