/*
 * Order-list screen. It puts a search icon on the toolbar that opens order search, and fills its
 * container with a UserOrderListFragment built for the status passed in the intent.
 */
package com.evmetro.znj.mine.order.list;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 订单列表：intent_key_index 为订单状态；右上角进入订单搜索
 */
public class UserOrderListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_order_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_user_order_list);
        mToolbar.setUpRigthIcon(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toOrderSearch(UserOrderListActivity.this);
            }
        });
        // The status is 0 when the extra is absent.
        int status = getIntent().getIntExtra("intent_key_index", 0);
        // replace swaps out any fragment already in the container, so when onCreate runs again no
        // second list is stacked on top.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, UserOrderListFragment.newInstance(status))
                .commit();
    }
}
