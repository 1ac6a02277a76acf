/*
 * Hosts a ForumDetailFragment for the post id passed as an intent extra, with 0 when the extra is
 * missing, and shares its toolbar with the fragment. setIsCollection sets the toolbar's collect
 * icon and a tap handler that reports the current collected state to the fragment.
 */
package com.evmetro.znj.community.forum;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 帖子详情
 */
public class ForumDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    private boolean isCollection;
    private ForumDetailFragment fragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_forum_detail);
        fragment = ForumDetailFragment.newInstance(getIntent().getIntExtra("forum_post_id", 0));
        fragment.setToolbar(mToolbar);
        // replace, not add, so a recreated activity still ends up with a single fragment in the
        // container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    /**
     * 右上角收藏：已收藏时点击取消收藏
     */
    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
        mToolbar.setUpRigthIcon(isCollection ? R.drawable.icon_forum_collected : R.drawable.icon_forum_collect,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field at click time, sending 1 when the post is collected and
                        // 0 otherwise.
                        fragment.sendCollectionListener(ForumDetailActivity.this.isCollection ? 1 : 0);
                    }
                });
    }
}
