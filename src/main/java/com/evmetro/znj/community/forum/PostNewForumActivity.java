/*
 * Hosts the post-writing screen. It reads the post type and target data from the launching
 * intent's extras, builds a PostNewForumFragment from them and puts it in the fragment container.
 * The toolbar's right-hand submit text forwards taps to fragment.submitNewForum(). The listener is
 * registered before the fragment field is assigned, but onCreate sets that field before it
 * returns, so any later tap finds it set.
 */
package com.evmetro.znj.community.forum;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 发帖：社区版块（type 1）、广播节目（type 2，带 intent_key_program_id）、商品评价（type 3，带商品）
 */
public class PostNewForumActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    /**
     * Set only in onCreate, and read by the submit listener when the button is tapped.
     */
    private PostNewForumFragment fragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_post_new_forum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_post_new_forum);
        mToolbar.setRigthText(R.string.forum_post_submit, R.color.color_e52f17_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.submitNewForum();
            }
        });
        // The launching intent must carry an extras bundle; without one, b is null and the reads
        // below fail.
        Bundle b = getIntent().getExtras();
        // A missing type key reads as 0, which takes the else branch.
        int type = b.getInt("intent_key_post_forum_type");
        // Type 2 passes a program id as the fourth argument. Every other type, 0 included, passes
        // the goods id, image and name, and each of these is null if its key is absent.
        if (type == 2) {
            fragment = PostNewForumFragment.newInstance(
                    b.getString("forum_post_id"),
                    b.getString("key_forum_name"),
                    type,
                    b.getString("intent_key_program_id"));
        } else {
            fragment = PostNewForumFragment.newInstance(
                    b.getString("forum_post_id"),
                    b.getString("key_forum_name"),
                    type,
                    b.getString("intent_key_goods_id"),
                    b.getString("intent_key_goods_img"),
                    b.getString("intent_key_goods_name"));
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
