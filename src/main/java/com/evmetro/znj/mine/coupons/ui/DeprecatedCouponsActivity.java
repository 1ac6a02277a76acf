/*
 * Lists used and expired coupons in one list by sending two list requests through a single
 * presenter, both of which deliver to showContent. The rows hide the obtain button, and the obtain
 * callbacks do nothing. The presenter is unsubscribed in onDestroy.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.coupons.CouponsContract;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.coupons.CouponsPresenter;

import java.util.List;

/**
 * 失效的优惠券：已使用、已过期
 */
public class DeprecatedCouponsActivity extends BaseActivity<CouponsContract.Presenter> implements CouponsContract.View {

    private static final int PAGE_SIZE = 50;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.deprecated_coupons_recycler)
    RecyclerView mRecyclerView;

    private CouponsPresenter mListPresenter;
    private CouponsListAdapter mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_deprecated_coupons);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_deprecated_coupons);
        // Type 3 is not TYPE_OBTAIN, so the rows show no obtain button.
        mAdapter = new CouponsListAdapter(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mListPresenter = new CouponsPresenter(this);
        // Requests types 2 and 3, each for page 1. Both results go to the same adapter in whatever
        // order they are delivered, so the mix of the two depends on which response comes first.
        mListPresenter.getCouponsList(2, 1, PAGE_SIZE);
        mListPresenter.getCouponsList(3, 1, PAGE_SIZE);
    }

    @Override
    public void showContent(List<CouponsInfo> couponsInfoList) {
        // Each delivered batch is passed to the one shared adapter.
        mAdapter.appendAll(couponsInfoList);
    }

    @Override
    public void obtainCallback(boolean success, int position) {
    }

    @Override
    public void obtainAllCouponsCallback() {
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions, which cover both list requests.
        mListPresenter.unSubscribe();
        super.onDestroy();
    }
}
