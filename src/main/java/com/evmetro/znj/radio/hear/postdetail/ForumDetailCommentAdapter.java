/*
 * Renders the comment rows of a post detail screen in a list, one view holder per comment. Each
 * bind fills avatar, name, level and time, then shows either a deletion notice or the comment text
 * with up to six image thumbnails. A long press on the text stores the comment's id, position and
 * delete status in shared fields and opens one reusable popup. The popup's two actions read those
 * fields later: one copies the text, the other sends the delete request through the post adapter's
 * callback. The last row can show a footer whose tap asks the owner, through the loadMore
 * callback, for the remaining comments.
 */
package com.evmetro.znj.radio.hear.postdetail;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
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
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.MyPopupWindow;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;
import com.evmetro.znj.util.NavigationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Field values set by a long press stay in place until the next long press, so the popup actions
 * always act on the most recently pressed comment.
 */
public class ForumDetailCommentAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, PostDetailsComment, String, String> {
    private Context mContext;
    private loadMore mCallback;
    private ForumStausLayout statusLayout;
    private String text;
    private String deleteCommentId;
    /**
     * True lets the user delete any comment; false limits deletion to the user's own comments.
     */
    private boolean forumPermission = false;
    private int deletePos;

    public interface loadMore {
        void loadMore();
    }

    /**
     * Total comment count supplied by the owner through setListSize; it decides whether a footer
     * appears and the number it shows, independent of how many rows are currently loaded.
     */
    private int listSize;

    /**
     * The popup is built once here, so the post adapter must be passed in before any row can be
     * long-pressed and deleted.
     */
    public ForumDetailCommentAdapter(Context context, loadMore callback, boolean permission, PostDetailAdapter adapter) {
        this.mContext = context;
        this.mCallback = callback;
        this.forumPermission = permission;
        this.postAdapter = adapter;
        initPopVindow();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forum_detail_fm_comment, null);
        return new CommentViewHolder(view);
    }

    public void setListSize(int size) {
        this.listSize = size;
    }

    /**
     * Delete status sent with a delete request: 2 for a permitted moderator, 1 for the comment's
     * author, and -1 until either case has occurred; if neither case holds, the last value set
     * stays in place.
     */
    private int status = -1;

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CommentViewHolder) {
            final CommentViewHolder cvh = (CommentViewHolder) holder;
            final PostDetailsComment commentItem = getItem(position);
            if (commentItem != null) {
                //评论头像
                cvh.userLogo.setImageURI(commentItem.getImgUrl());
                cvh.userLogo.setUid("" + commentItem.getUid());
                //用户昵称
                cvh.userName.setText(commentItem.getUserName());
                //用户等级
                cvh.userLevel.setText("LV " + commentItem.getMedalLevel());
                //评论时间
                cvh.tvDate.setText(TimeUtils.formatTime("" + commentItem.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                // Status 1 and 2 hide the content and show the deleted notice, the second wording
                // marking deletion by an administrator; any other value shows the content.
                int flagg = commentItem.getStatus();
                // Both areas are hidden first because holders are reused, so a row recycled from a
                // deleted comment does not keep its notice or old content.
                cvh.contentContainer.setVisibility(View.GONE);
                cvh.deleteFlagg.setVisibility(View.GONE);
                if (flagg == 1 || flagg == 2) {
                    cvh.deleteFlagg.setVisibility(View.VISIBLE);
                    if (flagg == 1) {
                        cvh.deleteFlagg.setText("该评论已被删除");
                    } else if (flagg == 2) {
                        cvh.deleteFlagg.setText("该评论已被管理员删除");
                    }
                } else {
                    cvh.contentContainer.setVisibility(View.VISIBLE);
                    cvh.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (forumPermission) {
                                status = 2;
                            } else {
                                if (commentItem.getUid() == LoginManager.getUid()) {
                                    status = 1;
                                }
                            }
                            // Decides whether the popup offers deletion: always with permission,
                            // otherwise only when the comment's uid equals the logged-in uid.
                            boolean isMypost = true;
                            if (forumPermission) {
                                isMypost = true;
                            } else {
                                if (commentItem.getUid() == LoginManager.getUid()) {
                                    isMypost = true;
                                } else {
                                    isMypost = false;
                                }
                            }
                            deleteCommentId = String.valueOf(commentItem.getCommentId());
                            deletePos = position;
                            showStatusLayout(cvh.tvContent, commentItem.getContent(), isMypost);
                            // Returning false reports the long press as not consumed.
                            return false;
                        }
                    });
                    //评论内容
                    try {
                        // An IOException from emoji handling is only printed, leaving the text
                        // view without the new content for this row.
                        EmojiUtil.handlerEmojiText(cvh.tvContent, commentItem.getContent(), mContext);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //图片内容
                    List<GbCommentImgItem> bcImgList = commentItem.getBcImgList();

                    // Holds every image URL, not just the six shown, so the preview opens over the
                    // full set; with eight images, tapping the third thumbnail opens the preview
                    // at index 2 out of 8.
                    final ArrayList imgLists = new ArrayList();
                    imgLists.clear();
                    if (bcImgList != null) {
                        for (GbCommentImgItem items : bcImgList) {
                            imgLists.add(items.getImgUrl());
                        }
                    }
                    if (ListUtils.isEmpty(bcImgList)) {
                        cvh.imgContainer.setVisibility(View.GONE);
                    } else {
                        cvh.imgContainer.setVisibility(View.VISIBLE);

                        // Old thumbnails are removed because a recycled holder would otherwise
                        // stack the previous row's images on top of the new ones.
                        cvh.imgContainer.removeAllViews();
                        // Only the first image's width and height are handed to the layout.
                        cvh.imgContainer.setFirstItemDimension(bcImgList.get(0).getWidth(), bcImgList.get(0).getHeight());

                        // At most six thumbnails are created; with nine images, indices 0 to 5 are
                        // shown.
                        for (int i = 0; i < Math.min(6, bcImgList.size()); i++) {
                            SimpleDraweeView img = new SimpleDraweeView(cvh.imgContainer.getContext());
                            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            cvh.imgContainer.addView(img, lp);
                            img.setImageURI(Uri.parse(bcImgList.get(i).getImgUrl()));
                            final int index = i;
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NavigationUtil.toPreviewAlbum(mContext, imgLists, index);
                                }
                            });
                        }
                    }
                }
                //楼主标记
                cvh.hostFlag.setVisibility(View.GONE);
                //加载更多
                if (listSize < 3) {
                    // With fewer than three comments in total, no footer appears on any row.
                    cvh.loadMore.setVisibility(View.GONE);
                } else {
                    // Only the row at the last loaded position shows the footer, and its count is
                    // listSize minus 2; with listSize 7, the footer text is formatted with "5".
                    if (position == getAll().size() - 1) {
                        cvh.loadMore.setVisibility(View.VISIBLE);
                        cvh.loadMore.setText(String.format(mContext.getString(R.string.child_assess_footer), "" + (listSize - 2)));
                    } else {
                        cvh.loadMore.setVisibility(View.GONE);
                    }
                }
                //加载更多点击监听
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
     * Fields are filled by ButterKnife in the constructor and read on every bind.
     */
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
        AwesomeTextView hostFlag;

        public CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    PostDetailAdapter postAdapter;

    /**
     * Both listeners read shared fields at tap time, not at creation time, so they always use the
     * values from the latest long press.
     */
    private void initPopVindow() {
        statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text stored by showStatusLayout, which is the content of the comment
                // last long-pressed.
                cmb.setText(text);
                statusLayout.onDismiss();
            }

            @Override
            public void midListener() {
                // Delegates the actual deletion to the post adapter's callback with the stored
                // comment id, delete status and row position.
                postAdapter.mCallBack.deleteComment(deleteCommentId, status, deletePos);
                // The stored id is reset so it is not reused after the request is sent.
                deleteCommentId = "";
                statusLayout.onDismiss();
            }
        });
    }

    /**
     * The popup is shown before the isShow flag is applied, and the stored text is replaced on
     * each call.
     */
    private void showStatusLayout(final TextView conetnt, String textValue, boolean isme) {
        statusLayout.showUpWindow(conetnt);
        statusLayout.isShow(isme);
        // Gray highlight marks the pressed comment while the popup is open; the dismiss callback
        // turns it back to fully transparent.
        conetnt.setBackgroundColor(0xffe0e0e0);
        text = textValue;
        statusLayout.setDismissCallBack(new MyPopupWindow.DismissCallBack() {
            @Override
            public void dismiss() {
                conetnt.setBackgroundColor(0x00000000);
            }
        });
    }
}
