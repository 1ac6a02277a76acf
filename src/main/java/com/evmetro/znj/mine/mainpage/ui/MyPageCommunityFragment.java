/*
 * Hosts the community tab of a profile: two text tabs switch between a post-list child and a
 * reply-list child inside one container. The presenter's first load fills both children at once.
 * The children must be injected through newInstance or the setters before the view is created,
 * because onViewCreated captures them in the fragments array and shows the post tab. Only the
 * first switch adds both children; later switches just hide one and show the other.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.Util;

import java.util.List;

public class MyPageCommunityFragment extends LazyFragment<MainPageContract.Presenter> implements MainPageContract.CommunityView {

    @BindView(R.id.my_page_community_post)
    TextView mPost;
    @BindView(R.id.my_page_community_reply)
    TextView mReply;

    private FragmentTransaction transaction;
    private MyPageCommunityPostFragment mPostFragment;
    private MyPageCommunityReplyFragment mReplyFragment;
    private MainPageContract.Presenter mPresenter;

    /**
     * Tags match the fragments array by index: 0 is the post list and 1 is the reply list.
     */
    private final String[] TAGS = new String[]{"CommunityPost", "CommunityReply"};
    private Fragment[] fragments;
    /**
     * Set once both children have been added to the child manager, so later calls to showFragment
     * do not add them again.
     */
    private boolean hasAdded = false;

    /**
     * The back-link lets the post child report its count through setNum, which calls setPostNum
     * here.
     */
    public void setPostFragment(MyPageCommunityPostFragment postFragment) {
        mPostFragment = postFragment;
        mPostFragment.setParent(this);
    }

    public void setReplyFragment(MyPageCommunityReplyFragment replyFragment) {
        mReplyFragment = replyFragment;
        mReplyFragment.setParent(this);
    }

    @Override
    public void setPresenter(MainPageContract.Presenter mPresenter) {
        super.setPresenter(mPresenter);
        // A typed copy is kept in addition to the one handed to the superclass; fetchData uses
        // this copy.
        this.mPresenter = mPresenter;
    }

    @Override
    public void fetchData() {
        // Passes this fragment as the CommunityView, so the first page of both lists can come back
        // through showCommunityFirst.
        mPresenter.loadCommunityTabDataFirst(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_page_community_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tab labels start with a count of 0 until real counts are set through setPostNum and
        // setReplyNum.
        setPostNum(0);
        setReplyNum(0);
        // The order must match TAGS and the indices used by showCommunityPost (0) and
        // showCommunityReply (1).
        fragments = new Fragment[] {mPostFragment, mReplyFragment};
        showCommunityPost();
    }

    @OnClick(R.id.my_page_community_post)
    void showCommunityPost () {
        mPost.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        mReply.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        showFragment(0);
    }

    @OnClick(R.id.my_page_community_reply)
    void showCommunityReply () {
        mPost.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        mReply.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        showFragment(1);
    }

    public void setPostNum(int count) {
        mPost.setText(Util.getString(R.string.mine_post, count));
    }

    public void setReplyNum(int count) {
        mReply.setText(Util.getString(R.string.mine_reply, count));
    }

    // Adds both child fragments on first use, then shows the one at index and hides the other
    void showFragment(int index) {
        // Each call opens a new transaction. The field only holds the most recent one.
        transaction = getChildFragmentManager().beginTransaction();
        if (!hasAdded) {
            transaction.add(R.id.my_page_community_container, fragments[0], TAGS[0]);
            transaction.add(R.id.my_page_community_container, fragments[1], TAGS[1]);
            hasAdded = true;
        }
        // Only index 0 or 1 is valid: 1 - 0 hides the reply child, and 1 - 1 hides the post child.
        transaction.hide(fragments[1 - index]);
        // commitAllowingStateLoss does not throw if the host state is already saved, but the
        // switch can then be lost on restore.
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    public static MyPageCommunityFragment newInstance(MyPageCommunityPostFragment postFragment, MyPageCommunityReplyFragment replyFragment) {
        MyPageCommunityFragment fragment = new MyPageCommunityFragment();
        fragment.setPostFragment(postFragment);
        fragment.setReplyFragment(replyFragment);
        return fragment;
    }

    @Override
    public void showCommunityFirst(List<PostItemBean> postList, List<ReplyItemBean> replyList) {
        // Each list goes to its own child. Those children are expected to have created their views
        // already, because setData uses their adapters.
        mPostFragment.setData(postList);
        mReplyFragment.setData(replyList);
    }
}
