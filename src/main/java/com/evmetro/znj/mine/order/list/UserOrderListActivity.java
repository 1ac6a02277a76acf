package com.evmetro.znj.mine.order.list;

import android.os.Bundle;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 订单列表：intent_key_index 为订单状态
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
        int status = getIntent().getIntExtra("intent_key_index", 0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, UserOrderListFragment.newInstance(status))
                .commit();
    }
}
