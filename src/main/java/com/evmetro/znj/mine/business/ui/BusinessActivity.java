/*
 * Shows the user's businesses in a vertical list. onCreate builds a MyBusinessPresenter, gives it
 * to MyBusinessAdapter, attaches the adapter and asks for the data. showContent fills the adapter
 * and shows the no-data view when ListUtils.isEmpty reports the list empty. onDestroy cancels the
 * presenter's requests.
 */
package com.evmetro.znj.mine.business.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.business.adapter.MyBusinessAdapter;
import com.evmetro.znj.mine.business.model.BusinessItemBean;
import com.evmetro.znj.mine.business.presenter.MyBusinessPresenter;
import com.evmetro.znj.mine.business.presenter.contract.MyBusinessContract;

import java.util.List;

/**
 * 我的业务
 */
public class BusinessActivity extends BaseActivity<MyBusinessContract.Presenter> implements MyBusinessContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.my_business_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_business_no_data)
    View mNoData;

    private MyBusinessPresenter mMyBusinessPresenter;
    private MyBusinessAdapter mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_business);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.mine_my_business);
        // The presenter must exist before the adapter, which receives it.
        mMyBusinessPresenter = new MyBusinessPresenter(this);
        mAdapter = new MyBusinessAdapter(mMyBusinessPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The request starts only once the adapter is attached, so showContent always has an
        // adapter to fill.
        mMyBusinessPresenter.getData();
    }

    @Override
    public void showContent(List<BusinessItemBean> list) {
        mAdapter.setData(list);
        // The no-data view and the list are updated together, so each result also hides the
        // no-data view when items arrive.
        mNoData.setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the base teardown, so no response arrives for a
        // destroyed screen.
        mMyBusinessPresenter.unSubscribe();
        super.onDestroy();
    }
}
