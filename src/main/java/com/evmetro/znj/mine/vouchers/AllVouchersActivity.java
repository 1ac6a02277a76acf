package com.evmetro.znj.mine.vouchers;

import android.os.Bundle;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 全部消费券
 */
public class AllVouchersActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_vouchers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_all_vouchers);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, AllVouchersFragment.newInstance(0))
                .commit();
    }
}
