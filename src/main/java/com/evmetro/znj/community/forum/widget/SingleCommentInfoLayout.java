/*
 * Custom LinearLayout that shows one reply in a forum comment thread: the author's avatar, name,
 * level and time, then either a deletion notice or the text with up to six images. ButterKnife
 * binds the child views in onFinishInflate, so setData works only on an instance inflated from
 * XML. setData stores the presenter and the permission flag for the long-press handler. When a
 * logged-in user long-presses the text, the handler builds a DeleteBean and passes it to the
 * presenter to show its action layout. A logged-out user is sent to the login screen instead.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.community.forum.DeleteBean;
import com.evmetro.znj.community.forum.presenter.AllForumCommentPresenter;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.util.NavigationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SingleCommentInfoLayout extends LinearLayout {

    @BindView(R.id.tv_username)
    TextView userName;
    @BindView(R.id.tv_level)
    TextView userLevel;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.icon_user)
    MyImageView userLogo;
    @BindView(R.id.flag_delete)
    TextImageView deleteFlag;
    @BindView(R.id.tv_forum_content)
    TextView tvContent;
    @BindView(R.id.content_container)
    LinearLayout contentContainer;
    @BindView(R.id.img_container)
    IntelliAlignmentLayout imgContainer;
    @BindView(R.id.iv_host)
    ImageView iHost;

    /**
     * Set on each setData call and read by getDeleteStatus and isShow.
     */
    private boolean forumPermission = false;
    /**
     * One list shared by all image click listeners. It is cleared and refilled on each setData
     * call that has images, so a preview opens on the current URLs.
     */
    private ArrayList<String> imgUrl = new ArrayList<>();
    private Context mContext;
    private AllForumCommentPresenter mPresenter;

    public SingleCommentInfoLayout(Context context) {
        super(context);
        mContext = context;
    }

    public SingleCommentInfoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * position and parentPos are copied into the DeleteBean so the presenter can find this reply
     * inside its parent comment.
     */
    public void setData(GbCommentItem comment, boolean forumPermission, int position, int parentPos, AllForumCommentPresenter presenter) {
        this.mPresenter = presenter;
        this.forumPermission = forumPermission;
        if (comment != null) {
            userLogo.setImageURI(comment.getImgUrl());
            userLogo.setUid(comment.getUid() + "");
            userLogo.setAnonymous(comment.getAnonymous());
            userName.setText(comment.getUserName());
            userLevel.setText("LV " + comment.getMedalLevel());
            tvDate.setText(TimeUtils.formatTime(comment.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

            int status = comment.getStatus();
            // Both sections are hidden first so a reused view shows no leftover state, and the
            // status decides which one comes back: 1 shows the user-deleted notice, 2 the
            // admin-deleted notice, and any other value shows the content.
            contentContainer.setVisibility(View.GONE);
            deleteFlag.setVisibility(View.GONE);
            if (status == 1 || status == 2) {
                deleteFlag.setVisibility(VISIBLE);
                if (status == 1) {
                    deleteFlag.setText("该评论已被删除");
                } else if (status == 2) {
                    deleteFlag.setText("该评论已被管理员删除");
                }
            } else {
                contentContainer.setVisibility(View.VISIBLE);
                // An emoji parsing failure is only logged and is not reported to the user.
                try {
                    EmojiUtil.handlerEmojiText(tvContent, comment.getContent(), mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (comment == null) {
                            return false;
                        }

                        DeleteBean deleteBean = new DeleteBean();
                        deleteBean.setStatus(getDeleteStatus(comment.getUid()));
                        deleteBean.setContent(comment.getContent());
                        deleteBean.setId(comment.getCommentId());
                        deleteBean.setDeleteReply(true);
                        deleteBean.setChildPos(position);
                        deleteBean.setParentPos(parentPos);
                        // Returns longClick's result, which is true only when the user was sent to
                        // log in.
                        return longClick(tvContent, deleteBean, isShow(comment.getUid()));
                    }
                });

                List<GbCommentImgItem> imgList = comment.getBcImgList();
                // The return ends setData, because the image handling is the last step.
                if (ListUtils.isEmpty(imgList)) {
                    imgContainer.setVisibility(GONE);
                    return;
                }
                imgContainer.setVisibility(VISIBLE);
                imgContainer.removeAllViews();
                imgUrl.clear();
                // The list is non-empty at this point, so element 0 exists; the container sizes
                // its first item from that image's width and height.
                imgContainer.setFirstItemDimension(imgList.get(0).getWidth(), imgList.get(0).getHeight());
                // Shows at most six images: with nine images, six views are added and imgUrl holds
                // six URLs, so the preview covers only those.
                for (int i = 0; i < Math.min(6, imgList.size()); i++) {
                    SimpleDraweeView imageView = new SimpleDraweeView(imgContainer.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                    imgContainer.addView(imageView, lp);
                    imageView.setImageURI(imgList.get(i).getImgUrl());
                    imgUrl.add(imgList.get(i).getImgUrl());
                    // The loop variable changes on each pass and cannot be captured by the
                    // listener, so a per-iteration copy holds this image's index into imgUrl.
                    final int pos = i;
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtil.toPreviewAlbum(mContext, imgUrl, pos);
                        }
                    });
                }
            }
        }
    }

    /**
     * Switches to the deleted presentation without setting deleteFlag's text, so the flag shows
     * whatever text it last held.
     */
    public void refreshUI() {
        deleteFlag.setVisibility(VISIBLE);
        contentContainer.setVisibility(View.GONE);
        postInvalidate();
    }

    /**
     * Returns 2 with forum permission, otherwise 1 if the comment's uid matches the logged-in uid,
     * otherwise -1. For example, no permission and a matching uid gives 1.
     */
    protected int getDeleteStatus(int uid) {
        return forumPermission ? 2 : uid == LoginManager.getUid() ? 1 : -1;
    }

    /**
     * mContext is cast to BaseActivity for the login redirect, so this view must live in such an
     * activity. Returning true there consumes the long press.
     */
    protected boolean longClick(TextView view, DeleteBean bean, boolean isShow) {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin((BaseActivity) mContext, 3);
            return true;
        }
        mPresenter.setDeleteBean(bean);
        mPresenter.showStatusLayout(view, bean.getContent(), isShow);
        return false;
    }

    /**
     * True for a user with forum permission or for the comment's author; the presenter receives it
     * as isShow.
     */
    protected boolean isShow(int uid) {
        return forumPermission || uid == LoginManager.getUid() ? true : false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, and neither constructor binds them, so the
        // @BindView fields are null until this runs.
        ButterKnife.bind(this);
    }
}
