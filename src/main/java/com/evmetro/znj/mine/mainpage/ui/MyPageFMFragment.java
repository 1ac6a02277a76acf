/*
 * Hosts two child fragments, one for posts and one for replies, as switchable tabs in one
 * container, and shows their counts in the tab labels. newInstance must be given both children,
 * because onViewCreated puts them into the array that showFragment indexes. The children report
 * counts back through setPostNum and setReplyNum, using the parent link set here. Tapping a label
 * recolours both labels and shows the matching child.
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
import com.evmetro.znj.util.Util;

public class MyPageFMFragment extends LazyFragment {

    @BindView(R.id.my_page_fm_post)
    TextView mPost;

    @BindView(R.id.my_page_fm_reply)
    TextView mReply;

    @BindView(R.id.my_page_fm_tab)
    View mTab;


    private final String[] TAGS = new String[] {
            "FMPost", "FMReply"
    };

    /**
     * Index 0 holds the post fragment and index 1 the reply fragment, matching TAGS and the ids
     * that showFragment receives.
     */
    private Fragment[] fragments;
    private MyPageFMPostFragment mPostFragment;
    private MyPageFMReplyFragment mReplyFragment;
    private boolean hasAdded;
    private FragmentTransaction transaction;

    public void setPostFragment(MyPageFMPostFragment fragment){
        mPostFragment = fragment;
        mPostFragment.setParent(this);
    }

    public void setReplyFragment(MyPageFMReplyFragment fragment){
        mReplyFragment = fragment;
        mReplyFragment.setParent(this);
    }

    @Override
    public void fetchData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_page_fm_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The labels show a count of zero until the children report real counts.
        setPostNum(0);
        setReplyNum(0);
        fragments = new Fragment[] {
                mPostFragment,mReplyFragment
        };
        showFMPost();
    }

    @OnClick(R.id.my_page_fm_post) void showFMPost() {
        mPost.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        mReply.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        showFragment(0);
    }

    @OnClick(R.id.my_page_fm_reply) void showFMReply() {
        mPost.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        mReply.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        showFragment(1);
    }

    public void setPostNum(int num){
        mPost.setText(Util.getString(R.string.mine_post,num));
    }

    public void setReplyNum(int num){
        mReply.setText(Util.getString(R.string.mine_reply,num));
    }

    void showFragment(int id) {
        transaction = getChildFragmentManager().beginTransaction();
        // Both children are added to the container once, on the first call; later calls only
        // switch which one is visible.
        if (!hasAdded) {
            transaction.add(R.id.my_page_fm_container, fragments[0], TAGS[0]);
            transaction.add(R.id.my_page_fm_container, fragments[1], TAGS[1]);
            hasAdded = true;
        }
        // id ^ 1 picks the other tab: 0 gives 1 and 1 gives 0, so id must be 0 or 1.
        transaction.hide(fragments[id ^ 1]);
        // commitAllowingStateLoss commits even after the host's state has been saved; in that case
        // the switch may not be restored.
        transaction.show(fragments[id]).commitAllowingStateLoss();
    }

    public static MyPageFMFragment newInstance(MyPageFMPostFragment postfragment,MyPageFMReplyFragment replyFragment){
        MyPageFMFragment f = new MyPageFMFragment();
        f.setPostFragment(postfragment);
        f.setReplyFragment(replyFragment);
        return f;
    }
}
