/*
 * Lists every medal in a RecyclerView and acts as the AllMedalsView for the medal presenter. The
 * adapter is built with the presenter once the view exists, and loading starts from fetchData.
 * Callbacks then update the adapter: a full list replaces its data, and a claimed medal is marked
 * by id. An OK result for request code 1 reloads both the full and received lists.
 */
package com.evmetro.znj.mine.medal.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.mine.medal.adapter.AllMedalsAdapter;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * 全部勋章
 */
public class AllMedalsFragment extends LazyFragment<MedalContract.Presenter> implements MedalContract.AllMedalsView {

    @BindView(R.id.medal_recycler)
    RecyclerView mRecyclerView;

    private AllMedalsAdapter mAdapter;

    public static AllMedalsFragment newInstance() {
        return new AllMedalsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medal_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mPresenter must be set before the view is created, since the adapter takes it here.
        mAdapter = new AllMedalsAdapter(mPresenter, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void fetchData() {
        // Starts the load; the result arrives through showAllMedals.
        mPresenter.getAllMedals();
    }

    @Override
    public void showAllMedals(List<MedalItemBean> list) {
        mAdapter.setData(list);
    }

    @Override
    public void onMedalReceived(int medalId) {
        // Updates the single item in place instead of reloading the whole list.
        mAdapter.setMedalReceived(medalId);
    }

    @Override
    public void toFoodieGoods(int goodsId) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_goods_id", goodsId);
        NavigationUtil.toProductDetail(getContext(), bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves both lists as they are.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mPresenter.getAllMedals();
            mPresenter.getReceivedMedals();
        }
    }

    @Override
    public void onDestroy() {
        // Null-checked so teardown still works when no presenter was ever set.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
