package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 缴费记录
 */
public class WaterRechargePayRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.water_recharge_record_recycler)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.water_recharge_no_record)
    View mNoRecord;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_recharge_pay_record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_water_recharge_pay_record);
    }
}
