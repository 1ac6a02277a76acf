package com.evmetro.znj.community.forum;

import android.os.Bundle;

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

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_forum_detail);
        ForumDetailFragment fragment = ForumDetailFragment.newInstance(getIntent().getIntExtra("forum_post_id", 0));
        fragment.setToolbar(mToolbar);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }
}
