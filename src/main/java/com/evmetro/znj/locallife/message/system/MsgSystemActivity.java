/*
 * System-message screen. onCreate sets the title, wires the list to MsgSystemAdapter and asks
 * MsgSystemPresenter for data. Each batch arrives in showContent, which appends it to the adapter
 * and shows or hides the empty view.
 */
package com.evmetro.znj.locallife.message.system;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

import java.util.List;

/**
 * 系统消息
 */
public class MsgSystemActivity extends BaseActivity<MsgSystemContract.Presenter> implements MsgSystemContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.msg_system_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.msg_system_empty)
    View mEmptyView;

    private MsgSystemPresenter mSystemPresenter;
    private MsgSystemAdapter mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_msg_system);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_msg_system);
        mSystemPresenter = new MsgSystemPresenter(this);
        mAdapter = new MsgSystemAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSystemPresenter.getData();
    }

    @Override
    public void showContent(List<MsgSystemBean> data) {
        // Batches are only ever appended, never cleared, so the empty view shows only while the
        // adapter holds no items at all; e.g. an empty first batch shows it, and a later non-empty
        // batch hides it.
        mAdapter.appendAll(data);
        mEmptyView.setVisibility(ListUtils.isEmpty(mAdapter.getAll()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Subscriptions end before the base teardown runs.
        mSystemPresenter.unSubscribe();
        super.onDestroy();
    }
}
