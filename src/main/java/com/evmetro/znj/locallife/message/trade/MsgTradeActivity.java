/*
 * Shows trade messages in a vertical list with an empty placeholder. onCreate builds the
 * presenter, gives it to the adapter so rows can ask for deletion, and starts the first load. The
 * view callbacks then append, remove or clear rows, and each one ends by working out again whether
 * the empty view shows.
 */
package com.evmetro.znj.locallife.message.trade;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.message.MessageBean;

import java.util.List;

/**
 * 交易消息
 */
public class MsgTradeActivity extends BaseActivity<MsgTradeContract.Presenter> implements MsgTradeContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.msg_trade_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.msg_trade_empty)
    View mEmptyView;

    private MsgTradePresenter mTradePresenter;
    private MsgTradeAdapter mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_msg_trade);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_msg_trade);
        // mToolbar is used right after super.onCreate, so the views are already bound when the
        // presenter and adapter are made here.
        mTradePresenter = new MsgTradePresenter(this, this);
        mAdapter = new MsgTradeAdapter(mTradePresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mTradePresenter.getData();
    }

    @Override
    public void showContent(List<MessageBean> data) {
        // Adds to the rows already present instead of replacing them.
        mAdapter.appendAll(data);
        showEmptyView();
    }

    @Override
    public void deleteItemMessage(int position) {
        // Removes by item, not by index: the row at position is looked up first.
        mAdapter.remove(mAdapter.getItem(position));
        showEmptyView();
    }

    @Override
    public void clearMessage() {
        mAdapter.clear();
        showEmptyView();
    }

    private void showEmptyView() {
        // Visible only when the adapter holds no items.
        mEmptyView.setVisibility(ListUtils.isEmpty(mAdapter.getAll()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are dropped before the base teardown runs.
        mTradePresenter.unSubscribe();
        super.onDestroy();
    }
}
