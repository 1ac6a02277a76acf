/*
 * Shows one comment and its replies in a RecyclerView: the header is bound from a single parent
 * comment passed to the constructor, and the rows are bound from the adapter's PostDetailsComment
 * items. On construction the adapter asks LoginManager whether the user holds permission for the
 * forum and registers that subscription with the presenter, then builds one shared popup. A long
 * press on any comment text stores the target id, position, delete mode and text in adapter fields
 * and shows the popup. The popup's buttons then copy that text or pass the delete request to
 * ForumCommentCallBack. Nothing is filled in when the parent comment is null.
 */
package com.evmetro.znj.radio.hear;

import android.content.ClipboardManager;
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
import com.evmetro.lib.utils.DensityUtils;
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
import com.evmetro.znj.radio.hear.presenter.AllHearCommentPresenter;
import com.evmetro.znj.util.NavigationUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows hold reply items; the header is bound from commentItem, not from the item list.
 */
public class AllHearCommentAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, PostDetailsComment, String, String> {
    private Context mContext;
    public AllHearCommentPresenter mAllHearCommentPresenter;
    private boolean forumPermission = false;//当前用户是否有此板块权限
    private int status = -1;//1表示删除自己的评论,2表示以版主身份删除
    private int mPermissionId;//当前帖子板块Id
    /**
     * Parent comment for the header; when null, neither the header nor any row is filled in.
     */
    private PostDetailsComment commentItem;
    /**
     * Content of the last long-pressed comment, which the popup's left button copies.
     */
    private String text;
    private ForumStausLayout statusLayout;

    /**
     * Records which holder was long-pressed last: 1 for the header, 2 for a reply row.
     */
    public int statusDelete = 1;
    public ForumCommentCallBack mCallBack;
    /**
     * Set on each long press and reset to "" after the delete callback runs.
     */
    private String deleteCommentId;
    /**
     * Only reply long presses update this, so a header long press leaves the previous row position
     * in place.
     */
    private int deletePos;

    public interface ForumCommentCallBack {
        void deleteComment(String commentId, int status, int deletePos);
    }

    public int getStatusDelete() {
        return statusDelete;
    }

    /**
     * The presenter must be assigned before checkFmPermission, which registers its subscription
     * there, and the context before initPopVindow. forumPermission stays false until the check
     * emits.
     */
    public AllHearCommentAdapter(AllHearCommentPresenter allHearCommentPresenter, Context context, PostDetailsComment commentItem, int permissionId, ForumCommentCallBack callBack) {
        this.commentItem = commentItem;
        this.mAllHearCommentPresenter = allHearCommentPresenter;
        this.mContext = context;
        this.mCallBack = callBack;
        this.mPermissionId = permissionId;
        checkFmPermission(mPermissionId);
        initPopVindow();
    }


    /**
     * The popup is built once and shared by all holders; its listeners read the adapter fields
     * when clicked, so they act on the most recent long press.
     */
    private void initPopVindow() {
        statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(text);
                statusLayout.onDismiss();
            }

            @Override
            public void midListener() {
                // Passes on the id, delete mode and position stored by the last long press, then
                // clears the id.
                mCallBack.deleteComment(deleteCommentId, status, deletePos);
                deleteCommentId = "";
                statusLayout.onDismiss();
            }
        });
    }

    /**
     * 检查当前用户是否有此版块的权限
     *
     * @param forumId
     */
    private void checkFmPermission(final int forumId) {

        // Permission is granted only when the emitted forum id equals the requested one, e.g.
        // forumId 12 with emission 12 gives true and emission 7 gives false; an error also gives
        // false. Adding the observer to the presenter lets the presenter dispose of it.
        DisposableObserver<Integer> disposableObserver = LoginManager.
                checkFmPermission(forumId).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer data) {
                forumPermission = forumId == data;
            }

            @Override
            public void onError(Throwable throwable) {
                forumPermission = false;
            }

            @Override
            public void onComplete() {

            }
        });

        mAllHearCommentPresenter.addSubscribe(disposableObserver);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forum_detail_fm_comment, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder commentHolder = (ViewHolder) holder;
            final PostDetailsComment comment = getItem(position);
            // Rows stay unbound while there is no parent comment.
            if (commentItem != null) {
                addBgView(commentHolder);
                // Position 1 gets the reply background gb_forum_reply_bg; every other position
                // gets bg_all_hear_list_child.
                if (position == 1) {
                    commentHolder.llAllParent.setBackgroundResource(R.drawable.gb_forum_reply_bg);
                } else {
                    commentHolder.llAllParent.setBackgroundResource(R.drawable.bg_all_hear_list_child);
                }
                commentHolder.userLogo.setImageURI(comment.getImgUrl());
                commentHolder.userLogo.setUid(comment.getUid() + "");
                commentHolder.userName.setText(comment.getUserName());
                commentHolder.userLevel.setText("LV " + comment.getMedalLevel());
                commentHolder.tvDate.setText(TimeUtils.formatTime(comment.getCreateTime() + "", "yyyy-MM-dd HH:mm:ss"));
                // This local shadows the delete-mode field; the field is written only through
                // AllHearCommentAdapter.this in the long-press handler.
                int status = comment.getStatus();
                //权限标志
                commentHolder.hostFlag.setVisibility(View.GONE);
                commentHolder.contentContainer.setVisibility(View.GONE);
                commentHolder.deleteFlag.setVisibility(View.GONE);

                if (status == 1 || status == 2) { //status为1或2时评论已被删除
                    commentHolder.deleteFlag.setVisibility(View.VISIBLE);
                    if (status == 1) {
                        commentHolder.deleteFlag.setText("该评论已被删除");
                    } else if (status == 2) {
                        commentHolder.deleteFlag.setText("该评论已被管理员删除");
                    }

                } else {
                    commentHolder.contentContainer.setVisibility(View.VISIBLE);
                    //显示评论的内容

                    commentHolder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // A moderator gets mode 2 and the author gets mode 1; for anyone else
                            // the mode keeps its earlier value. The flag becomes false only when
                            // the user has no permission and the comment is not theirs, and is
                            // passed to the popup's isShow.
                            statusDelete = 2;
                            if (forumPermission) {
                                AllHearCommentAdapter.this.status = 2;
                            } else if (comment.getUid() == LoginManager.getUid()) {
                                AllHearCommentAdapter.this.status = 1;
                            }
                            boolean flag = true;
                            if (forumPermission == false && comment.getUid() != LoginManager.getUid()) {
                                flag = false;
                            }
                            //自己的评论自己必须有权限删除
                            deleteCommentId = String.valueOf(comment.getCommentId());
                            deletePos = position;
                            showStatusLayout(commentHolder.tvContent, comment.getContent(), flag);
                            // Returning false leaves the long click unconsumed.
                            return false;
                        }
                    });
                    // If emoji parsing throws IOException, the trace is printed and binding
                    // continues.
                    try {
                        EmojiUtil.handlerEmojiText(commentHolder.tvContent, comment.getContent(), mContext);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //添加图片列表
                    final List<GbCommentImgItem> bcImgList = comment.getBcImgList() == null ? new ArrayList<GbCommentImgItem>() : comment.getBcImgList();
                    final ArrayList<String> imgLists = new ArrayList<>();
                    imgLists.clear();
                    for (GbCommentImgItem imgItems : bcImgList) {
                        imgLists.add(imgItems.getImgUrl());
                    }
                    if (ListUtils.isEmpty(bcImgList)) {
                        commentHolder.imgContainer.setVisibility(View.GONE);
                    } else {
                        commentHolder.imgContainer.setVisibility(View.VISIBLE);
                        // Holders are recycled, so old thumbnails must be removed before new ones
                        // are added.
                        commentHolder.imgContainer.removeAllViews();
                        //按第一张图片设置尺寸
                        commentHolder.imgContainer.setFirstItemDimension(bcImgList.get(0).getWidth(), bcImgList.get(0).getHeight());
                        // Caps thumbnails at six: with 9 images, 6 views are added, and tapping
                        // the fourth opens the preview at index 3 of all 9 URLs.
                        for (int i = 0; i < Math.min(6, bcImgList.size()); i++) {
                            SimpleDraweeView imgView = new SimpleDraweeView(commentHolder.imgContainer.getContext());
                            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            commentHolder.imgContainer.addView(imgView, lp);
                            imgView.setImageURI(bcImgList.get(i).getImgUrl());
                            // Copies the loop index into a final local so the click listener can
                            // capture it.
                            final int index = i;
                            imgView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NavigationUtil.toPreviewAlbum(mContext, imgLists, index);
                                }
                            });
                        }
                    }

                }
            }
        }
    }

    /**
     * Shows the shared popup above the pressed text and tints that text 0xffe0e0e0 while it is
     * open. Resetting the dismiss callback on each call ties the reset to color 0 to the current
     * view. The text is stored for the copy button.
     */
    private void showStatusLayout(TextView conetnt, String text, boolean isShow) {
        statusLayout.showUpWindow(conetnt);
        statusLayout.isShow(isShow);
        conetnt.setBackgroundColor(0xffe0e0e0);
        this.text = text;
        statusLayout.setDismissCallBack(new MyPopupWindow.DismissCallBack() {
            @Override
            public void dismiss() {
                conetnt.setBackgroundColor(0);
            }
        });
    }


    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_headerview_all_forum_fm_comment, null);
        return new HeaderViewHolder(view);
    }

    /**
     * Mirrors the row binding for the parent comment and adds the floor label. A long press here
     * sets statusDelete to 1 and does not update deletePos.
     */
    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);

        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder hvh = (HeaderViewHolder) holder;
            if (commentItem != null) {
                hvh.userLogo.setImageURI(commentItem.getImgUrl());
                hvh.userLogo.setUid(commentItem.getUid() + "");
                hvh.userName.setText(commentItem.getUserName());
                hvh.userLevel.setText("LV " + commentItem.getMedalLevel());
                hvh.tvDate.setText(TimeUtils.formatTime(commentItem.getCreateTime() + "", "yyyy-MM-dd HH:mm:ss"));
                int status = commentItem.getStatus();
                // Floor number plus a unit suffix, e.g. floor 3 shows "3 楼".
                hvh.tvFloor.setText(commentItem.getFloor() + " 楼");


                hvh.contentContainer.setVisibility(View.GONE);
                hvh.deleteFlagg.setVisibility(View.GONE);
                if (status == 1 || status == 2) { //status为1或2时评论已被删除
                    hvh.deleteFlagg.setVisibility(View.VISIBLE);
                    if (status == 1) {
                        hvh.deleteFlagg.setText("该评论已被删除");
                    } else if (status == 2) {
                        hvh.deleteFlagg.setText("该评论已被管理员删除");
                    }

                } else {
                    hvh.contentContainer.setVisibility(View.VISIBLE);
                    //显示评论的内容
                    hvh.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // Same permission rule as for rows: moderator gives mode 2, author
                            // gives mode 1, and the popup flag is false only for a user with
                            // neither.
                            statusDelete = 1;
                            if (forumPermission) {
                                AllHearCommentAdapter.this.status = 2;
                            } else if (commentItem.getUid() == LoginManager.getUid()) {
                                AllHearCommentAdapter.this.status = 1;
                            }
                            boolean flag = true;
                            if (forumPermission == false && commentItem.getUid() != LoginManager.getUid()) {
                                flag = false;
                            }
                            //自己的评论自己必须有权限删除
                            deleteCommentId = String.valueOf(commentItem.getCommentId());
                            showStatusLayout(hvh.tvContent, commentItem.getContent(), flag);
                            return false;
                        }
                    });
                    try {
                        EmojiUtil.handlerEmojiText(hvh.tvContent, commentItem.getContent(), mContext);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //添加图片列表
                    final List<GbCommentImgItem> bcImgList = commentItem.getBcImgList() == null ? new ArrayList<GbCommentImgItem>() : commentItem.getBcImgList();
                    final ArrayList<String> imgLists = new ArrayList<>();
                    imgLists.clear();

                    for (GbCommentImgItem imgItems : bcImgList) {
                        imgLists.add(imgItems.getImgUrl());
                    }
                    // Old thumbnails are cleared only when the new list is non-empty; for an empty
                    // list the container is hidden and the loop below runs zero times.
                    if (ListUtils.isEmpty(bcImgList)) {
                        hvh.imgContainer.setVisibility(View.GONE);
                    } else {
                        hvh.imgContainer.setVisibility(View.VISIBLE);
                        hvh.imgContainer.removeAllViews();
                        //按第一张图片设置尺寸
                        hvh.imgContainer.setFirstItemDimension(bcImgList.get(0).getWidth(), bcImgList.get(0).getHeight());
                    }
                    // Six-thumbnail cap as in the rows, with each click opening the full URL list
                    // at its own index.
                    for (int i = 0; i < Math.min(6, bcImgList.size()); i++) {
                        SimpleDraweeView imgView = new SimpleDraweeView(hvh.imgContainer.getContext());
                        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        hvh.imgContainer.addView(imgView, lp);
                        imgView.setImageURI(bcImgList.get(i).getImgUrl());
                        final int index = i;
                        imgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NavigationUtil.toPreviewAlbum(mContext, imgLists, index);
                            }
                        });
                    }

                }
                //权限标志
                hvh.hostFlag.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Runs on every row bind: it applies a 40dp left indent and 10dp padding on all sides to
     * ll_all_parent. It then appends a 0.6dp divider colored divide_eeeeee only on the first bind
     * of a holder.
     */
    private void addBgView(ViewHolder commentHolder) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) commentHolder.llAllParent.getLayoutParams();
        int le = DensityUtils.dpToPixel(mContext, 40);
        lp.setMargins(le, 0, 0, 0);

        int padding = DensityUtils.dpToPixel(mContext, 10);
        commentHolder.llAllParent.setPadding(padding, padding, padding, padding);
        commentHolder.llAllParent.setLayoutParams(lp);

        //添加一条线
        if (commentHolder.bgLineAdded) {
            return;
        }
        commentHolder.bgLineAdded = true;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPixel(mContext, 0.6f));
        View xian = new View(mContext);
        xian.setLayoutParams(params);
        xian.setBackgroundResource(R.color.divide_eeeeee);
        commentHolder.llAllParent.addView(xian);
    }

    /**
     * Reply-row holder; bgLineAdded is plain state, not bound, and marks that the divider was
     * already appended to llAllParent.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_user)
        MyImageView userLogo;
        @BindView(R.id.tv_username)
        TextView userName;
        @BindView(R.id.tv_level)
        AwesomeTextView userLevel;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.flag_delete)
        TextImageView deleteFlag;
        @BindView(R.id.tv_forum_content)
        TextView tvContent;
        @BindView(R.id.content_container)
        LinearLayout contentContainer;
        @BindView(R.id.img_container)
        IntelliAlignmentLayout imgContainer;
        @BindView(R.id.ll_all_parent)
        LinearLayout llAllParent;
        boolean bgLineAdded;
        @BindView(R.id.iv_host)
        AwesomeTextView hostFlag;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching _ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header holder: it has tvFloor but no llAllParent, and declares userLevel as a plain
     * TextView.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_user)
        MyImageView userLogo;
        @BindView(R.id.tv_username)
        TextView userName;
        @BindView(R.id.tv_level)
        TextView userLevel;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_floor)
        TextView tvFloor;
        @BindView(R.id.flag_delete)
        TextImageView deleteFlagg;
        @BindView(R.id.tv_forum_content)
        TextView tvContent;
        @BindView(R.id.content_container)
        LinearLayout contentContainer;
        @BindView(R.id.img_container)
        IntelliAlignmentLayout imgContainer;
        @BindView(R.id.iv_host)
        AwesomeTextView hostFlag;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
