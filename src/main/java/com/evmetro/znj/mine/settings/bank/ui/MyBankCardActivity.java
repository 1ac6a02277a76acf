/*
 * Shows the user's bound bank cards in a RecyclerView and lets them open the add-card screen from
 * the toolbar. A BankPresenter built for this view loads the cards, and showContent pushes them
 * into BankListAdapter while toggling an empty-state view. The adapter gets the same presenter and
 * the view-only flag from the intent. The list is loaded once in onCreate and again when a child
 * screen started with request code 1 returns RESULT_OK. Pending requests are cancelled in
 * onDestroy.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.bank.adapter.BankListAdapter;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.presenter.BankPresenter;
import com.evmetro.znj.mine.settings.bank.presenter.contract.BankContract;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * 我的银行卡：key_view_bank 为 true 时只查看，否则点选一张卡返回
 */
public class MyBankCardActivity extends BaseActivity<BankContract.Presenter> implements BankContract.MyBankView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.my_bank_card_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_bank_card_no_data)
    View mNoData;

    /**
     * Read from the intent before the adapter is built; it defaults to false when the extra is
     * absent.
     */
    private boolean isViewMode;
    private BankPresenter mPresenter;
    private BankListAdapter mAdapter;

    @Override
    protected void parserIntent() {
        // parserIntent is an override of BaseActivity; the flag must be set before onCreate
        // constructs the adapter, which receives it.
        isViewMode = getIntent().getBooleanExtra("key_view_bank", false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_bank_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_my_bank_card);
        // The right-hand toolbar text opens the add-card screen.
        mToolbar.setRigthText(R.string.settings_add_bank, R.color.font_color_e52f17_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toAddBank(MyBankCardActivity.this);
            }
        });
        // The presenter is created before the adapter because the adapter takes it as an argument.
        mPresenter = new BankPresenter(this);
        mAdapter = new BankListAdapter(this, mPresenter, isViewMode);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Initial load; the result arrives later in showContent.
        mPresenter.getBankCardList();
    }

    @Override
    public void showContent(List<BankInfo> bankInfos) {
        // The adapter always receives the new list. The empty-state view is shown only when
        // ListUtils reports the list as empty, and hidden otherwise.
        mAdapter.setData(bankInfos);
        mNoData.setVisibility(ListUtils.isEmpty(bankInfos) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 1 with RESULT_OK, so a cancelled child screen causes no
        // network call.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mPresenter.getBankCardList();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending card requests before teardown so no callback reaches a destroyed
        // activity.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
