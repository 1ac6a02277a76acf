package com.evmetro.znj.community.forum;

import android.os.Bundle;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 发帖
 */
public class PostNewForumActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_post_new_forum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_post_new_forum);
        Bundle b = getIntent().getExtras();
        PostNewForumFragment fragment = PostNewForumFragment.newInstance(
                b.getString("forum_post_id"),
                b.getString("key_forum_name"),
                b.getInt("intent_key_post_forum_type"),
                b.getString("intent_key_goods_id"),
                b.getString("intent_key_goods_img"),
                b.getString("intent_key_goods_name"));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
