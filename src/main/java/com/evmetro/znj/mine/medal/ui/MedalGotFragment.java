/*
 * Lists the medals the user has received. When fetchData is called, it asks the presenter for
 * received medals, and the presenter delivers them back through showMedalGot into a single adapter
 * shown in a vertical list.
 */
package com.evmetro.znj.mine.medal.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.mine.medal.adapter.MedalGotAdapter;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;

import java.util.List;

/**
 * 已获得的勋章
 */
public class MedalGotFragment extends LazyFragment<MedalContract.Presenter> implements MedalContract.MedalGotView {

    @BindView(R.id.medal_recycler)
    RecyclerView mRecyclerView;

    /**
     * One adapter per fragment instance: onViewCreated attaches it to the list, and showMedalGot
     * hands it new data.
     */
    private MedalGotAdapter mAdapter = new MedalGotAdapter();

    public static MedalGotFragment newInstance() {
        return new MedalGotFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medal_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void fetchData() {
        // Only starts the request; the result arrives later through showMedalGot.
        mPresenter.getReceivedMedals();
    }

    @Override
    public void showMedalGot(List<MedalItemBean> list) {
        mAdapter.setData(list);
    }
}
