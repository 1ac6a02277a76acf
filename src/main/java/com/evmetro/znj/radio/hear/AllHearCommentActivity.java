/*
 * Shows every reply to one radio-post comment. onCreate reads the comment, post id and forum id
 * from the intent. It wires an adapter whose delete action asks for confirmation before the
 * presenter deletes, then requests the replies. The presenter answers through showContent and
 * deleteComment. The extra keys are the same ones PostDetailAdapter puts into its bundle.
 */
package com.evmetro.znj.radio.hear;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;
import com.evmetro.znj.radio.hear.presenter.AllHearCommentContract;
import com.evmetro.znj.radio.hear.presenter.AllHearCommentPresenter;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一条回听评论的全部回复
 */
public class AllHearCommentActivity extends BaseActivity<AllHearCommentContract.Presenter> implements AllHearCommentContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private AllHearCommentPresenter mAllHearCommentPresenter;
    private AllHearCommentAdapter mAdapter;
    private PostDetailsComment mComment;
    private int mPostId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_hear_comment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The comment extra is required: initParams reads its commentId, so a missing extra fails
        // there.
        mComment = (PostDetailsComment) getIntent().getSerializableExtra("key_forum_all_comment");
        // A missing post id defaults to 0.
        mPostId = getIntent().getIntExtra("forum_post_id", 0);
        mAllHearCommentPresenter = new AllHearCommentPresenter(this);
        mAdapter = new AllHearCommentAdapter(mAllHearCommentPresenter, this, mComment, getIntent().getIntExtra("intent_key_forum_id", 0),
                new AllHearCommentAdapter.ForumCommentCallBack() {
                    @Override
                    public void deleteComment(final String commentId, final int status, final int deletePos) {
                        DialogUtil.showConfirmDialog(AllHearCommentActivity.this, "确认删除吗？", "删除", new ConfirmCallBack() {
                            @Override
                            public void callBack() {
                                mAllHearCommentPresenter.deletForumComment(commentId, status, deletePos);
                            }
                        });
                    }
                });
        mAdapter.setHeader("");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAllHearCommentPresenter.getAllComment(initParams());
    }

    /**
     * Rebuilt on every request from the stored post id and the parent comment's commentId; type 3
     * and a page size of 100 are fixed.
     */
    private Map<String, String> initParams() {
        Map<String, String> map = new HashMap<>();
        map.put("postId", "" + mPostId);
        map.put("commentId", "" + mComment.getCommentId());
        map.put("type", "3");
        map.put("pageSize", "100");
        return map;
    }

    @Override
    public void showContent(List<PostDetailsComment> list) {
        mAdapter.addAll(list);
    }

    @Override
    public void deleteComment(int pos) {
        // The deleted position is not used; the whole reply list is requested again instead.
        mAllHearCommentPresenter.getAllComment(initParams());
    }

    @Override
    protected void onDestroy() {
        // Ends the presenter's subscriptions before the activity is torn down.
        mAllHearCommentPresenter.unSubscribe();
        super.onDestroy();
    }
}
