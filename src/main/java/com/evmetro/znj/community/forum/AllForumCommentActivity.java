/*
 * Shows every reply under one comment of a post. parserIntent reads the post id, the comment's
 * position in the detail list, a permission flag and the serialized comment. onCreate relies on
 * those fields being set once super.onCreate returns, then builds the presenter and requests the
 * replies. The replies come back through showCommentList and are drawn as one
 * SingleCommentInfoLayout per reply. deleteReplySuccess redraws the deleted reply's row in place
 * and may forward the DeleteBean over RxBus.
 */
package com.evmetro.znj.community.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.presenter.AllForumCommentPresenter;
import com.evmetro.znj.community.forum.presenter.contract.AllForumCommentContract;
import com.evmetro.znj.community.forum.widget.SingleCommentInfoLayout;
import com.evmetro.znj.community.hot.bean.GbCommentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论：帖子详情中一条评论的全部回复
 */
public class AllForumCommentActivity extends BaseActivity<AllForumCommentContract.Presenter>
        implements AllForumCommentContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.ll_all_comment)
    LinearLayout mContainer;

    private int postId;
    private int parentPos;
    private boolean forumPermission;
    private ForumCommentItem commentItem;
    /**
     * Kept as the concrete presenter type because the rows and getAllCommentList need it, while
     * mPresenter holds the same instance for the base class.
     */
    private AllForumCommentPresenter presenter;
    private List<GbCommentItem> mList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_forum_comment);
    }

    @Override
    protected void parserIntent() {
        Bundle b = getIntent().getExtras();
        postId = b.getInt("forum_post_id");
        parentPos = b.getInt("pos");
        forumPermission = b.getBoolean("forumPermission");
        commentItem = (ForumCommentItem) b.getSerializable("key_forum_all_comment");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_all_forum_comment);
        presenter = new AllForumCommentPresenter(this, this);
        // Code in BaseActivity that uses mPresenter sees this same instance.
        mPresenter = presenter;
        // Without a comment item no request is made, and the list stays empty.
        if (commentItem != null) {
            presenter.getAllCommentList(postId, commentItem.getCommentId());
        }
    }

    @Override
    public void showCommentList(List<GbCommentItem> list) {
        // The list and the rows are rebuilt from scratch, so row i always matches mList index i.
        // deleteReplySuccess relies on this to find a row by childPos.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < mList.size(); i++) {
            SingleCommentInfoLayout layout = (SingleCommentInfoLayout) inflater.inflate(
                    R.layout.layout_single_comment_info, mContainer, false);
            // Each row receives its own index, the parent comment's position, the permission flag
            // and the presenter.
            layout.setData(mList.get(i), forumPermission, i, parentPos, presenter);
            mContainer.addView(layout);
        }
    }

    @Override
    public void deleteReplySuccess(DeleteBean bean) {
        // childPos must be a valid index into both mList and the rows, for example 2 for the third
        // reply. The row is redrawn with its new status rather than removed.
        int pos = bean.getChildPos();
        mList.get(pos).setStatus(bean.getStatus());
        ((SingleCommentInfoLayout) mContainer.getChildAt(pos)).setData(mList.get(pos), forumPermission, pos,
                parentPos, presenter);
        // 帖子详情里只带前几条回复，删的是其中一条时让详情页跟着更新
        if (commentItem.getSqCommentList() != null && pos < commentItem.getSqCommentList().size()) {
            RxBus.getInstance().send(bean);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests before teardown so that no result reaches a destroyed view.
        presenter.unSubscribe();
        super.onDestroy();
    }
}
