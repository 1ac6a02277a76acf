/*
 * Drives a news detail list: an optional header showing the article, then comment rows or an empty
 * placeholder, and each comment row holds a nested list of replies. Tapping a comment's text
 * highlights it and opens one shared popup. The click stores the tapped item and its text in
 * fields that the popup's reply and copy actions read later, so that store must happen before the
 * popup is shown. Binding a row builds a new NewsCommentChildAdapter, hands it the presenter, and
 * decides from the reply count whether it shows a footer for loading more replies.
 */
package com.evmetro.znj.news;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.ColorUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.news.widget.NewsHeaderLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;

/**
 * Type arguments: NewsCommentItem rows, NewsContentItem as header data, no footer data.
 */
public class NewsCommentAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, NewsCommentItem, NewsContentItem,
        Void> {
    /**
     * A row with more replies than this shows the footer until it is marked as fully shown.
     */
    public static final int NEWS_COMMENT_MAX_NUM = 3;

    private Context mContext;
    private IReplyComment replyCommentListener;
    /**
     * Comment tapped last, set by the content click and read by the popup's reply action; it stays
     * null until a comment is tapped.
     */
    private NewsCommentItem replyItem;

    /**
     * One divider shared by every nested reply list: a transparent horizontal gap 8 dp tall.
     */
    ComposeDividerItemDecoration dividerItemDecoration;
    NewsDetailPresenter newsPresenter;
    // 回复/复制弹框
    private ForumStausLayout statusLayout;

    /**
     * Text of the last tapped comment, read from its TextView at click time and used by copy().
     */
    private String mCommentContent;
    public NewsCommentAdapter(Context context) {
        this.mContext = context;
        dividerItemDecoration = new ComposeDividerItemDecoration(null, DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(mContext, 8.0F), 0, 0, ColorUtils
                .resolveColor(R.color.transparent, mContext)));

        statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                // Replying needs a logged-in user; otherwise the login screen opens and the reply
                // is not sent.
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin((Activity) mContext, 1);
                    return;
                }
                // Both the listener and a tapped item are needed; if either is missing the tap
                // does nothing.
                if (null != replyCommentListener && null != replyItem) {
                    replyCommentListener.reply(replyItem);
                }
            }

            @Override
            public void midListener() {
                copy();
            }
        });
    }

    /**
     * Position 0 maps to type -2 only when a header is set. Every other position takes its type
     * from the item, and type 200 selects the empty placeholder in onCreateItemViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (null != getHeader() && position == 0) {
            return -2;
        }
        return getItem(position).getViewType();
    }

    public void setReplyCommentListener(IReplyComment replyCommentListener) {
        this.replyCommentListener = replyCommentListener;
    }

    public void setNewsPresenter(NewsDetailPresenter mPresenter) {
        this.newsPresenter = mPresenter;
    }

    private String serverTime;

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    private boolean hasComment = true;

    public void setHasComment(boolean hasComment) {
        this.hasComment = hasComment;
    }

    /**
     * Shows the confirmation toast, then puts mCommentContent on the system clipboard, so a
     * content click must have stored the text first.
     */
    public void copy() {
        ToastUtil.showSuccessWithMsg("已复制");
        ClipboardManager cmb = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(mCommentContent);
    }

    /**
     * Placeholder row made for view type 200. onBindItemViewHolder skips it, so the icon set in
     * its constructor is its only setup.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.no_data_container)
        LinearLayout nodataLayout;
        @BindView(R.id.nodata_image_text)
        TextImageView nodataTv;

        public EmptyViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            nodataTv.setTopDrawable(DrawableUtils.getDrawable(view.getContext(), R.drawable.ic_no_data));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Only type 200 gets the empty layout; every other type falls back to the comment row.
        if (viewType == 200) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_empty, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_comment, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            final NewsCommentItem item = getItem(position);

            viewHolder.userAvatar.setImageURI(item.getImgUrl());
            viewHolder.userAvatar.setUid(item.getUid());
            viewHolder.userAvatar.setAnonymous(0);

            viewHolder.userName.setText(item.getUserName());
            viewHolder.userLv.setText("LV " + item.getMedalLevel());
            viewHolder.commentTime.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            // An emoji handling failure is only logged, and binding goes on with the reply list.
            try {
                EmojiUtil.handlerEmojiText(viewHolder.commentContent, item.getContent(), mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Rows with no replies hide the nested list and skip all the adapter setup below.
            viewHolder.mRecyclerView.setVisibility((ListUtils.isEmpty(item.getCommentList()) ? View.GONE : View.VISIBLE));
            if (!ListUtils.isEmpty(item.getCommentList())) {
                viewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Removing first keeps a recycled RecyclerView from gaining the shared divider
                // twice; removing a decoration that is not attached has no effect.
                viewHolder.mRecyclerView.removeItemDecoration(dividerItemDecoration);
                viewHolder.mRecyclerView.addItemDecoration(dividerItemDecoration);
                // A new child adapter is made on every bind, so the expanded state lives only in
                // the item's own list and flag.
                NewsCommentChildAdapter childAdapter = new NewsCommentChildAdapter(mContext);
                childAdapter.addAll(item.getCommentList());
                childAdapter.setNewsPresenter(newsPresenter);
                // 子评论的总数
                final int subCommentSize = item.getSubCommentSize();
                // The child adapter keeps the parent item so that loading more replies can write
                // the full list and the expanded flag back into it.
                childAdapter.setCommentItem(item);

                viewHolder.mRecyclerView.setAdapter(childAdapter);
                // Example: 5 replies on a row not yet expanded gives 5 > 3, so the footer shows; 3
                // replies, or any count once isAllShow is true, gives none.
                if (subCommentSize > NEWS_COMMENT_MAX_NUM && !item.isAllShow()) {
                    childAdapter.setFooter("footer");
                } else {
                    childAdapter.setFooter(null);
                }
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_comment_avatar)
        MyImageView userAvatar;
        @BindView(R.id.item_news_comment_name)
        TextView userName;
        @BindView(R.id.item_news_comment_lv)
        AwesomeTextView userLv;
        @BindView(R.id.item_news_comment_time)
        TextView commentTime;
        @BindView(R.id.item_news_comment_content)
        TextView commentContent;

        @BindView(R.id.news_comment_child_rv)
        RecyclerView mRecyclerView;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Opens the author's profile. The uid must be a decimal integer string, because
            // Integer.parseInt throws otherwise; an empty uid makes the tap do nothing.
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
                int adapterPosition = getAdapterPosition();
                // Stored before the popup opens, because the reply and copy actions read these
                // fields afterwards.
                replyItem = getItem(adapterPosition);
                mCommentContent = commentContent.getText().toString();
                showStatusLayout(commentContent, mCommentContent, true);
            });

        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewsHeaderLayout mHeaderLayout;

        public HeaderViewHolder(View view) {
            super(view);
            // The root of the inflated header is itself the NewsHeaderLayout; the cast fails if
            // layout_news_header has any other root.
            mHeaderLayout = (NewsHeaderLayout) view;
        }

    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // After super runs, the header gets the presenter before its content, and the comment
        // title shows only when getIsComment() is exactly 1.
        super.onBindHeaderViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.mHeaderLayout.setNewsPresenter(newsPresenter);
            headerViewHolder.mHeaderLayout.showContent(getHeader());
            boolean isComment = getHeader().getIsComment() == 1;

            headerViewHolder.mHeaderLayout.setCommentTitleVisibile(isComment);
        }
    }


    /**
     * Forwards to the presenter; before setNewsPresenter has been called it does nothing.
     */
    public void detouchWebView() {
        if (null != newsPresenter)
            newsPresenter.detouchWebView();

    }

    /**
     * 在评论上方显示回复/复制菜单
     *
     * @param anchor
     * @param content
     * @param isAuthor
     */
    public void showStatusLayout(TextView anchor, String content, boolean isAuthor) {
        // Highlights the tapped text with a rounded background. The dismiss callback below sets
        // the background to null, so the anchor ends with no background rather than its earlier
        // one.
        ViewUtils.setBackgroundDrawable(anchor, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_e0e0e0_white), 0, AwesomeTextView.ViewGroupPosition.SOLO));
        statusLayout.showUpWindow(anchor);

        String strL = mContext.getResources().getString(R.string.id_forum_copy);
        String strR = mContext.getResources().getString(R.string.news_huifu);
        statusLayout.setLeftAndRightText(strR, strL);
        // The flag chooses the isShow variant; the false path also passes the copy label.
        if (isAuthor) {
            statusLayout.isShow(isAuthor);
        } else {
            statusLayout.isShow(isAuthor, strL);
        }

        statusLayout.setDismissCallBack(() -> anchor.setBackground(null));

    }
}
