/*
 * Shows the convenience-services home screen as a vertical list of categories. onCreate sets the
 * toolbar title, attaches a ConvenienceAdapter with a linear layout to the recycler, then attaches
 * a ConvenienceIndexPresenter and asks it for data. The presenter answers through showContent,
 * which hands the category list to the adapter. onDestroy unsubscribes the presenter before the
 * base teardown runs.
 */
package com.evmetro.znj.locallife.bianmin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.adapter.ConvenienceAdapter;
import com.evmetro.znj.locallife.bianmin.model.ConvenienceCategory;
import com.evmetro.znj.locallife.bianmin.presenter.ConvenienceIndexPresenter;
import com.evmetro.znj.locallife.bianmin.presenter.contract.ConvenienceIndexContract;

import java.util.List;

/**
 * 便民服务
 */
public class BianminActivity extends BaseActivity<ConvenienceIndexContract.Presenter>
        implements ConvenienceIndexContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.bianmin_recycler)
    RecyclerView mRecyclerView;

    private ConvenienceAdapter mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bianmin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mToolbar and mRecyclerView are used right after this call, so they must already be bound
        // when super.onCreate returns.
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_bianmin);
        mAdapter = new ConvenienceAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before getData is called, so any showContent call finds mAdapter in
        // place.
        mRecyclerView.setAdapter(mAdapter);
        setPresenter(new ConvenienceIndexPresenter(this));
        mPresenter.getData();
    }

    @Override
    public void showContent(List<ConvenienceCategory> data) {
        mAdapter.setData(data);
    }

    @Override
    protected void onDestroy() {
        // This reverses the order used in onCreate: presenter work is stopped first, then the
        // activity is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
