package com.evmetro.znj.mine.balance;

import android.os.Bundle;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 余额：本月的收支记录
 */
public class UserBalanceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_balance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_user_balance);
        int timeStamp = (int) (System.currentTimeMillis() / 1000);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, UserBalanceFragment.newInstance(timeStamp))
                .commit();
    }
}
