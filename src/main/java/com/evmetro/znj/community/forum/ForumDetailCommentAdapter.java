/*
 * Shows the child comments under one parent item (parentPos) as RecyclerView rows, filling each
 * row from a GbCommentItem. A deleted comment (status 1 or 2) shows only a deletion notice. Any
 * other comment shows its content with emoji, up to six images that open a preview album, and a
 * long press that hands a DeleteBean to the presenter's status popup. A "load more" footer appears
 * on the last row when the total count is at least 3, and tapping it calls the owner's handler.
 * setPermission and setListSize feed values that onBindItemViewHolder reads, so they must be set
 * before rows bind.
 */
package com.evmetro.znj.community.forum;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.community.forum.presenter.ForumDetailPresenter;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.util.NavigationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//子评论适配器
public class ForumDetailCommentAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, GbCommentItem, String, String> {
    /**
     * Cast to BaseActivity when sending a logged-out user to login, so it must be an activity of
     * that type.
     */
    private Context mContext;
    private handler mCallback;
    /**
     * Total number of child comments, which can differ from the items held. It drives the footer;
     * for example, 5 shows "3", that is 5 - 2.
     */
    private int listSize;
    private ForumDetailPresenter mPresenter;
    /**
     * Index of the parent item, copied into every DeleteBean this adapter creates.
     */
    private int parentPos;
    /**
     * False until setPermission(true); when true, every comment is treated as deletable with the
     * admin status 2.
     */
    private boolean forumPermission=false;


    /**
     * The presenter must be non-null, since initPopWindow calls it right away to set up the status
     * popup for this context.
     */
    public ForumDetailCommentAdapter(Context context, handler callback, ForumDetailPresenter presenter,int parentPos) {
        mContext = context;
        mCallback = callback;
        mPresenter=presenter;
        this.parentPos=parentPos;
        initPopWindow();
    }
    public void setPermission(boolean permission){
        forumPermission=permission;
    }
    private void initPopWindow() {
        mPresenter.initStatusLayout(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the XML root's layout_ attributes are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forum_detail_comment, null);
        return new CommentViewHolder(view);
    }

    public void setListSize(int size) {
        this.listSize = size;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_username)
        TextView userName;
        @BindView(R.id.tv_level)
        AwesomeTextView userLevel;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.icon_user)
        MyImageView userLogo;
        @BindView(R.id.flag_delete)
        TextImageView deleteFlagg;
        @BindView(R.id.tv_forum_content)
        TextView tvContent;
        @BindView(R.id.content_container)
        LinearLayout contentContainer;
        @BindView(R.id.img_container)
        IntelliAlignmentLayout imgContainer;
        @BindView(R.id.flag_loadmore)
        TextView loadMore;
        @BindView(R.id.iv_host)
        ImageView iHost;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * True for an admin or for the comment's own author (uid equals the logged-in uid); false for
     * every other case. The result is passed to the popup as isShow.
     */
    private boolean isShow(int uid) {
        if (forumPermission) {//是管理员
            return true;
        } else if (uid == LoginManager.getUid()) {//是自己
            return true;
        } else return false;
    }

    /**
     * The admin check comes first, so an admin's own comment yields 2, not 1. An author who is not
     * an admin gets 1, and everyone else gets -1.
     */
    private int getDeleteStatus(int uid) {
        if (forumPermission) {//是管理员
            return 2;
        } else if (uid == LoginManager.getUid()) {//是自己
            return 1;
        } else return -1;
    }

    /**
     * A logged-out user is sent to login with request code 3, and the method returns true to
     * consume the long press. Otherwise the bean is stored in the presenter before the popup
     * opens, and false is returned.
     */
    private boolean longClick(TextView v, DeleteBean bean, boolean isShow) {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin((BaseActivity) mContext, 3);
            return true;
        }
        mPresenter.setDeleteBean(bean);
        mPresenter.showStatusLayout(v, bean.getContent(), isShow);
        return false;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CommentViewHolder) {
            final CommentViewHolder cvh = (CommentViewHolder) holder;
            // A null item leaves the recycled row showing whatever it last displayed.
            final GbCommentItem commentItem = getItem(position);
            if (commentItem != null) {
                cvh.userLogo.setImageURI(commentItem.getImgUrl());
                cvh.userLogo.setUid(commentItem.getUid() + "");
                cvh.userLogo.setAnonymous(commentItem.getAnonymous());
                cvh.userName.setText(commentItem.getUserName());
                // Level 4 shows as "LV 4".
                cvh.userLevel.setText("LV " + commentItem.getMedalLevel());
                cvh.tvDate.setText(TimeUtils.formatTime(commentItem.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
                int status = commentItem.getStatus();
                // Both parts are hidden first because holders are reused; the status check below
                // shows exactly one of them.
                cvh.contentContainer.setVisibility(View.GONE);
                cvh.deleteFlagg.setVisibility(View.GONE);
                // Status 1 means deleted by the user and 2 means deleted by an admin; any other
                // value shows the content.
                if (status == 1 || status == 2) {//被用户或管理员删除
                    cvh.deleteFlagg.setVisibility(View.VISIBLE);
                    if (status == 1) {
                        cvh.deleteFlagg.setText("该评论已被删除");//用户
                    } else if (status == 2) {
                        cvh.deleteFlagg.setText("该评论已被管理员删除");//管理员
                    }
                } else {
                    cvh.contentContainer.setVisibility(View.VISIBLE);
                    // An IOException from emoji rendering is only printed, and the row still binds
                    // images and listeners.
                    try {
                        EmojiUtil.handlerEmojiText(cvh.tvContent, commentItem.getContent(), mContext);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    final List<GbCommentImgItem> bcImgList = commentItem.getBcImgList();
                    // One list per row, shared by every image listener, so a tap opens the preview
                    // with all the row's URLs at that image's index. The third image, for example,
                    // opens at pos 2.
                    final ArrayList<String> imgUrl=new ArrayList<>();
                    if (ListUtils.isEmpty(bcImgList)) {
                        cvh.imgContainer.setVisibility(View.GONE);
                    } else {
                        cvh.imgContainer.setVisibility(View.VISIBLE);
                        // Old thumbnails are removed because a reused holder would otherwise keep
                        // the previous comment's images.
                        cvh.imgContainer.removeAllViews();
                        // Passes the first image's width and height to the layout before any
                        // children are added.
                        cvh.imgContainer.setFirstItemDimension(bcImgList.get(0).getWidth(), bcImgList.get(0).getHeight());
                        // At most six thumbnails. A list of 8 adds 6 views and 6 URLs; the last
                        // two are neither shown nor previewable.
                        for (int i = 0; i < Math.min(6, bcImgList.size()); i++) {
                            SimpleDraweeView iv = new SimpleDraweeView(cvh.imgContainer.getContext());
                            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // -2 is WRAP_CONTENT for both width and height.
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
                            cvh.imgContainer.addView(iv, lp);
                            iv.setImageURI(bcImgList.get(i).getImgUrl());
                            final int pos=i;
                            imgUrl.add(bcImgList.get(i).getImgUrl());
                            iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NavigationUtil.toPreviewAlbum(mContext, imgUrl, pos);
                                }
                            });
                        }
                    }
                    cvh.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The bean is built when the long press happens. childPos is this
                            // row's position, parentPos locates the parent row, and the status
                            // comes from getDeleteStatus.
                            DeleteBean bean=new DeleteBean();
                            bean.setDeleteReply(true);
                            bean.setStatus(getDeleteStatus(commentItem.getUid()));
                            bean.setChildPos(position);
                            bean.setParentPos(parentPos);
                            bean.setContent(commentItem.getContent());
                            bean.setId(commentItem.getCommentId());
                            return longClick(cvh.tvContent, bean,isShow(commentItem.getUid()));
                        }
                    });
                }
                // With fewer than 3 total comments the footer is hidden. Otherwise only the last
                // row is set to show it, with text listSize - 2.
                if (listSize < 3) {
                    cvh.loadMore.setVisibility(View.GONE);
                } else {
                    if (position == getAll().size() - 1) {
                        cvh.loadMore.setVisibility(View.VISIBLE);
                        cvh.loadMore.setText(String.format(mContext.getString(R.string.child_assess_footer), listSize - 2+""));
                    }
                }
                // The click listener is set on every row, but it only matters where the footer is
                // visible.
                cvh.loadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.loadMore();
                    }
                });
            }
        }
    }

    /**
     * Implemented by the owner, which loads the remaining child comments when the footer is
     * tapped.
     */
    public interface handler {
        void loadMore();
    }
}
