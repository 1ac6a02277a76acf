/*
 * Shows the payment history for one recharge type in a pull-to-refresh list. onCreate sets the
 * layout manager and asks the presenter for records. showRecordList wraps each RechargeRecord in a
 * PayRecord and installs a new WaterRechargeRecordAdapter. It then shows either the list or the
 * empty view, depending on whether any records came back. showWhenError only reveals the empty
 * view.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.adapter.WaterRechargeRecordAdapter;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayRecord;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeRecord;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费记录
 */
public class WaterRechargePayRecordActivity extends BaseActivity<RechargeContract.Presenter>
        implements RechargeContract.PayRecordView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.water_recharge_record_recycler)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.water_recharge_no_record)
    View mNoRecord;

    private RechargePresenter mRechargePresenter;
    private int mType;

    @Override
    protected void parserIntent() {
        // Falls back to 0 when the intent has no type.
        mType = getIntent().getIntExtra("key_recharge_type", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_recharge_pay_record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_water_recharge_pay_record);
        // The layout manager goes on the inner RecyclerView, which the pull-to-refresh wrapper
        // exposes through getRefreshableView.
        mPullToRefreshRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        mRechargePresenter = new RechargePresenter(this, mType);
        mRechargePresenter.getRecordList();
    }

    @Override
    public void showRecordList(List<RechargeRecord> records) {
        // A null records list is treated like an empty one, so the empty view appears.
        List<PayRecord> payRecords = new ArrayList<>();
        if (records != null) {
            for (RechargeRecord record : records) {
                payRecords.add(new PayRecord(record));
            }
        }
        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        // A new adapter is built for each delivery rather than updating one in place.
        recyclerView.setAdapter(new WaterRechargeRecordAdapter(payRecords));
        // The two visibility lines are complementary, so afterwards exactly one of the empty view
        // and the list is visible.
        mNoRecord.setVisibility(ListUtils.isEmpty(payRecords) ? View.VISIBLE : View.GONE);
        mPullToRefreshRecyclerView.setVisibility(ListUtils.isEmpty(payRecords) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showWhenError() {
        mNoRecord.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        mRechargePresenter.unSubscribe();
        super.onDestroy();
    }
}
