/*
 * Hosts an order list fragment in comment-center mode and refreshes it whenever a screen started
 * from here returns RESULT_OK, as after adding a follow-up comment.
 */
package com.evmetro.znj.mine.evaluation;

import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.list.UserOrderListFragment;

/**
 * 我的评论/建议：点评中心，已评价的订单可查看点评、追加点评
 */
public class CommentCenterActivity extends BaseActivity {

    /**
     * 订单列表类型：点评中心（服务端值 7）
     */
    private static final int ORDER_TYPE_COMMENT_CENTER = 6;

    /**
     * Kept so onActivityResult can ask the same fragment instance to refresh.
     */
    private UserOrderListFragment mFragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_comment_center);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(R.string.title_activity_comment_center);
        // This constant is the only argument the fragment receives to select its list.
        mFragment = UserOrderListFragment.newInstance(ORDER_TYPE_COMMENT_CENTER);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mFragment)
                .commit();
    }

    /**
     * 追加点评之后刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked; any request code counts, so any child that returns OK
        // triggers a refresh.
        if (resultCode == RESULT_OK) {
            mFragment.onRefreshData();
        }
    }
}
