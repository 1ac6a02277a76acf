/*
 * Shows all discussion posts for one product by placing a ForumHotFragment in the activity's
 * fragment container. The layout comes from the overridden setContentView(), and onCreate titles
 * the toolbar and passes the "intent_key_goods_id" string extra to the fragment.
 */
package com.evmetro.znj.community.forum;

import android.os.Bundle;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.hot.ForumHotFragment;

/**
 * 全部讨论：商品的讨论帖（ForumHotFragment 的商品模式）
 */
public class GoodsAllDiscussActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_all_discuss);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_goods_all_discuss);
        // If the extra is absent, getStringExtra yields null, and that null is handed to
        // newInstance unchanged.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ForumHotFragment.newInstance(getIntent().getStringExtra("intent_key_goods_id")))
                .commit();
    }
}
