/*
 * Binds the comments of a radio program post into rows showing the author, time, deletion notice,
 * text or voice clip, up to six images and the first replies. Row actions go out through
 * ForumCommentCallBack: tapping text starts a reply and a long press deletes. Tapping a voice clip
 * plays its cached file, or asks the host to download it; the host then calls downloadComplate.
 * Playback goes through MediaManager, and BroadGlobal pauses the radio until the clip ends. A
 * moderator check started in the constructor sets forumPermission, which long presses and reply
 * lists read.
 */
package com.evmetro.znj.radio.hear.postdetail;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.radio.formdetail.bean.BroadGlobal;
import com.evmetro.znj.radio.formdetail.manage.MediaManager;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;
import com.evmetro.znj.radio.hear.presenter.ReturnHearPresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RecorderFileUitl;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 电台节目帖子的评论列表（文字、图片、语音）
 */
public class PostDetailAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, PostDetailsComment, String, String> {

    public interface ForumCommentCallBack {
        /** 回复某条评论 */
        void forumCommentHandler(int position, String name);

        /** status 1 删除自己的评论，2 以版主身份删除 */
        void deleteComment(String id, int status, int pos);

        /** 下载语音评论 */
        void downRecorder(String url, String fileName, View animView);
    }

    private final Activity mActivity;
    private final PostDetailInfo mInfo;
    public ForumCommentCallBack mCallBack;
    /**
     * Stays false until the permission check emits, so rows bound before that pass false to their
     * reply lists.
     */
    private boolean forumPermission = false;
    /**
     * Row view of the clip being downloaded or played; cleared when playback completes.
     */
    private View mAnimView;
    /**
     * Absolute local path waiting on a download. Only one is tracked, so a second playRecord
     * before the first download ends replaces it.
     */
    private String mPendingRecordPath;

    public PostDetailAdapter(ReturnHearPresenter presenter, Activity activity, PostDetailInfo info, ForumCommentCallBack callBack) {
        mActivity = activity;
        mInfo = info;
        mCallBack = callBack;
        // Moderator rights need the emitted forum id to equal this post's forumId; an error leaves
        // them off.
        presenter.addSubscribe(LoginManager.checkFmPermission(info.getForumId()).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer forumId) {
                forumPermission = mInfo.getForumId() == forumId;
            }

            @Override
            public void onError(Throwable e) {
                forumPermission = false;
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /** 正在播放的语音评论的视图 */
    public View getAnimView() {
        return mAnimView;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forum_detail_fm_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders of any other type are left untouched.
        if (!(holder instanceof CommentViewHolder)) {
            return;
        }
        final CommentViewHolder cvh = (CommentViewHolder) holder;
        final PostDetailsComment comment = getItem(position);
        cvh.userLogo.setImageURI(comment.getImgUrl());
        cvh.userLogo.setUid("" + comment.getUid());
        cvh.userName.setText(comment.getUserName());
        cvh.userLevel.setText("LV " + comment.getMedalLevel());
        cvh.tvDate.setText(TimeUtils.formatTime("" + comment.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // Marks comments written by the post's own author.
        cvh.hostFlag.setVisibility(comment.getUid() == mInfo.getUid() ? View.VISIBLE : View.GONE);
        // Always hidden in these rows; further replies are reached through the reply list instead.
        cvh.loadMore.setVisibility(View.GONE);
        bindReplies(cvh, comment);

        int status = comment.getStatus();
        // Deleted comments (1 by the author, 2 by a moderator) show only the notice and return
        // before any listeners or images are set.
        if (status == 1 || status == 2) {
            cvh.contentContainer.setVisibility(View.GONE);
            cvh.imgContainer.setVisibility(View.GONE);
            cvh.deleteFlag.setVisibility(View.VISIBLE);
            cvh.deleteFlag.setText(status == 1 ? "该评论已被删除" : "该评论已被管理员删除");
            return;
        }
        cvh.deleteFlag.setVisibility(View.GONE);
        cvh.contentContainer.setVisibility(View.VISIBLE);

        final List<GbCommentImgItem> bcImgList = comment.getBcImgList();
        // A comment counts as voice only with a positive duration and at least one attachment; the
        // first attachment's URL is the audio. For example, audioSecond 5 shows the voice label
        // with 5″.
        final boolean isRecord = comment.getAudioSecond() > 0 && !ListUtils.isEmpty(bcImgList);
        if (isRecord) {
            cvh.tvContent.setText("[语音] " + comment.getAudioSecond() + "″");
            cvh.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playRecord(bcImgList.get(0).getImgUrl(), cvh.tvContent);
                }
            });
        } else {
            try {
                EmojiUtil.handlerEmojiText(cvh.tvContent, comment.getContent(), mActivity);
            } catch (IOException e) {
                e.printStackTrace();
            }
            cvh.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bind-time position and the author's name are passed so the host can
                    // address the reply.
                    mCallBack.forumCommentHandler(position, comment.getUserName());
                }
            });
        }
        cvh.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Read at press time, so a permission that arrives after binding still applies.
                // Moderators delete any comment with status 2, others only their own with status
                // 1; any other press is consumed and does nothing.
                if (forumPermission) {
                    mCallBack.deleteComment(String.valueOf(comment.getCommentId()), 2, position);
                } else if (comment.getUid() == LoginManager.getUid()) {
                    mCallBack.deleteComment(String.valueOf(comment.getCommentId()), 1, position);
                }
                return true;
            }
        });

        // Keeps a voice comment's audio attachment out of the image grid.
        if (isRecord || ListUtils.isEmpty(bcImgList)) {
            cvh.imgContainer.setVisibility(View.GONE);
            return;
        }
        // All URLs are collected even though at most six thumbnails are shown: with eight images,
        // tapping the third opens the preview at index 2 over all eight.
        final ArrayList<String> imgLists = new ArrayList<>();
        for (GbCommentImgItem item : bcImgList) {
            imgLists.add(item.getImgUrl());
        }
        cvh.imgContainer.setVisibility(View.VISIBLE);
        // A recycled holder still holds the previous row's thumbnails, so they are removed first.
        cvh.imgContainer.removeAllViews();
        // The layout sizes the first thumbnail from the first image's width and height.
        cvh.imgContainer.setFirstItemDimension(bcImgList.get(0).getWidth(), bcImgList.get(0).getHeight());
        for (int i = 0; i < Math.min(6, bcImgList.size()); i++) {
            SimpleDraweeView img = new SimpleDraweeView(cvh.imgContainer.getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cvh.imgContainer.addView(img, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            img.setImageURI(bcImgList.get(i).getImgUrl());
            final int index = i;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toPreviewAlbum(mActivity, imgLists, index);
                }
            });
        }
    }

    /**
     * 评论的前几条回复，回复多于两条时“查看更多”打开全部回复
     */
    private void bindReplies(CommentViewHolder cvh, final PostDetailsComment comment) {
        if (ListUtils.isEmpty(comment.getBcCommentList())) {
            cvh.replyList.setVisibility(View.GONE);
            return;
        }
        cvh.replyList.setVisibility(View.VISIBLE);
        // A new reply adapter is built on every bind and gets forumPermission as it stands at that
        // moment.
        ForumDetailCommentAdapter adapter = new ForumDetailCommentAdapter(mActivity, new ForumDetailCommentAdapter.loadMore() {
            @Override
            public void loadMore() {
                Bundle bundle = new Bundle();
                // These keys are the ones AllHearCommentActivity reads back.
                bundle.putInt("forum_post_id", mInfo.getPostId());
                bundle.putInt("intent_key_forum_id", mInfo.getForumId());
                bundle.putSerializable("key_forum_all_comment", comment);
                NavigationUtil.toHearAllComment(mActivity, bundle);
            }
        }, forumPermission, this);
        // Passing the total reply count rather than only the embedded replies lets the reply
        // adapter tell whether more exist.
        adapter.setListSize(comment.getSonCommentNum());
        adapter.addAll(comment.getBcCommentList());
        cvh.replyList.setLayoutManager(new LinearLayoutManager(mActivity));
        cvh.replyList.setAdapter(adapter);
    }

    /**
     * 本地有录音文件直接播放，否则先下载，下载完成后 {@link #downloadComplate(boolean)} 播放
     */
    private void playRecord(String url, View animView) {
        // The local name is derived from the URL, so a clip downloaded once is found in the record
        // directory next time.
        String fileName = RecorderFileUitl.getRecorderFileName(url);
        File file = new File(RecorderFileUitl.getAppRecordDir(mActivity), fileName);
        // Set before either branch, so getAnimView returns this view while the clip downloads as
        // well as while it plays.
        mAnimView = animView;
        if (file.exists()) {
            play(file.getAbsolutePath());
        } else {
            mPendingRecordPath = file.getAbsolutePath();
            mCallBack.downRecorder(url, fileName, animView);
        }
    }

    public void downloadComplate(boolean isSuccess) {
        // Nothing is waiting, as on a repeated callback, so the call is ignored.
        if (mPendingRecordPath == null) {
            return;
        }
        if (isSuccess) {
            play(mPendingRecordPath);
        } else {
            ToastUtil.showShortToast(R.string.toast_retry);
        }
        // Cleared after success or failure alike, so a retry has to go through playRecord again.
        mPendingRecordPath = null;
    }

    private void play(String path) {
        // Stops the radio only if it is playing and remembers that, so completion can resume it.
        BroadGlobal.pausePlayMusic();
        MediaManager.playSound(path, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Runs on completion: no row counts as playing any more, and the radio resumes if
                // this clip stopped it.
                mAnimView = null;
                BroadGlobal.startPlayMusic();
            }
        });
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching ViewBinding class.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_username)
        TextView userName;
        @BindView(R.id.tv_level)
        AwesomeTextView userLevel;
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
        @BindView(R.id.flag_loadmore)
        TextView loadMore;
        @BindView(R.id.iv_host)
        AwesomeTextView hostFlag;
        @BindView(R.id.rv_reply_list)
        RecyclerView replyList;

        CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
