/*
 * Shows the replies under one comment as rows of name and content, with an optional footer that
 * loads the rest. Tapping a reply's text opens a copy popup, which reads the text the click
 * stored. Tapping the footer asks the presenter for the full list. Its callback writes that list
 * and an expanded flag back into the parent comment, so a later rebind by NewsCommentAdapter shows
 * all replies with no footer. The presenter and the parent item must be set before the footer is
 * tapped.
 */
package com.evmetro.znj.news;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.List;

public class NewsCommentChildAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, NewsCommentItem, Void,
        String> {
    /**
     * Used only by the footer tap to fetch more replies, so it must be set before that tap.
     */
    NewsDetailPresenter newsPresenter;
    /**
     * Parent comment whose replies this adapter shows; it is changed in place when more replies
     * load.
     */
    private NewsCommentItem commentItem;
    private Context mContext;
    // 复制弹框
    private ForumStausLayout statusLayout;

    /**
     * Text of the last tapped reply, read by the popup's copy action.
     */
    private String mCommentContent;


    public NewsCommentChildAdapter(Context context) {
        this.mContext = context;
        statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
            // In this popup the left action shows a toast and copies the stored reply text; the
            // middle action does nothing.
            @Override
            public void leftListener() {
                ToastUtil.showSuccessWithMsg("已复制");
                ClipboardManager cmb = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mCommentContent);
            }

            @Override
            public void midListener() {
            }

        });
    }

    public void setNewsPresenter(NewsDetailPresenter mPresenter) {
        this.newsPresenter = mPresenter;
    }

    public void setCommentItem(NewsCommentItem commentItem) {
        this.commentItem = commentItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_comment_child, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            NewsCommentItem item = getItem(position);
            // The displayed name is the user name inserted into the news_comment_child_name string
            // resource.
            String linkname =
                    StringUtils.getString(holder.itemView.getContext(), R.string.news_comment_child_name,
                            item.getUserName());
            viewHolder.userName.setText(linkname);
            // Emoji handling failures are only logged.
            try {
                EmojiUtil.handlerEmojiText(viewHolder.commentContent, item.getContent(),
                        holder.itemView.getContext());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_news_comment_child_name)
        TextView userName;
        @BindView(R.id.item_news_comment_child_content)
        TextView commentContent;

        public ItemViewHolder(View view) {

            super(view);

            ButterKnife.bind(this, view);

            // Same profile navigation as top-level rows: the uid must parse as an int, and an
            // empty uid ignores the tap.
            userName.setOnClickListener((nameView) -> {
                int adapterPosition = getAdapterPosition();
                NewsCommentItem item = getItem(adapterPosition);
                if (!TextUtils.isEmpty(item.getUid())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_user_id", Integer.parseInt(item.getUid()));
                    NavigationUtil.toUserMainPage2((Activity) view.getContext(), bundle);
                }
            });
            commentContent.setOnClickListener((contentView) -> {
                mCommentContent = commentContent.getText().toString();
                // Passing false selects the two-argument isShow call, which gets the copy label.
                showStatusLayout(commentContent, mCommentContent, false);
            });
        }
    }

    /**
     * The header hooks add nothing beyond the superclass behaviour.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateHeaderViewHolder(parent, viewType);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_more_tv)
        TextView moreTv;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            moreTv.setOnClickListener((moreView) -> {
                // Takes the parent id from the first reply. The parent attaches this adapter only
                // when the reply list is non-empty, so position 0 exists.
                NewsCommentItem item = getItem(0);
                newsPresenter.getMoreCommentList(item.getParentId(), new LookMoreCallBack() {
                    @Override
                    public void moreCallBack(List<NewsCommentItem> list) {
                        // The write-back comes first: the parent's next bind reads getCommentList
                        // and isAllShow, and without them a rebind would bring the footer back.
                        commentItem.setCommentList(list);
                        commentItem.setAllShow(true);
                        // Appends the loaded list after the items already shown.
                        addAll(list);
                        setFooter(null);
                        notifyDataSetChanged();
                    }
                });


            });
        }
    }

    /**
     * Single-method callback through which the presenter hands back the loaded replies.
     */
    interface LookMoreCallBack {
        void moreCallBack(List<NewsCommentItem> list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // Footer row holding the button that loads more replies.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_child_footer, parent, false);
        return new FooterViewHolder(view);
    }

    /**
     * 在评论上方显示复制菜单
     *
     * @param anchor
     * @param content
     * @param isAuthor
     */
    public void showStatusLayout(TextView anchor, String content, boolean isAuthor) {
        // Same highlight-and-popup steps as the top-level adapter; when the popup closes, the
        // anchor's background is cleared, not restored.
        ViewUtils.setBackgroundDrawable(anchor, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_e0e0e0_white), 0, AwesomeTextView.ViewGroupPosition.SOLO));
        statusLayout.showUpWindow(anchor);

        String strL = mContext.getResources().getString(R.string.id_forum_copy);
        String strR = mContext.getResources().getString(R.string.news_huifu);
        statusLayout.setLeftAndRightText(strR, strL);
        if (isAuthor) {
            statusLayout.isShow(isAuthor);
        } else {
            statusLayout.isShow(isAuthor, strL);
        }

        statusLayout.setDismissCallBack(() -> anchor.setBackground(null));

    }
}
