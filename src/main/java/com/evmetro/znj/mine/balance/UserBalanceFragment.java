/*
 * Shows one month's trade records as a paged list that loads more on pull-up, and reports that
 * month's total amount to the hosting activity. The month key arrives as an int argument. Each
 * request passes that key, the current page and a fixed page size to TradePresenter, which answers
 * through showContent. curPage starts at 1, moves forward only after a non-empty page, and is
 * reset to 1 by pull-down. The listener is set only between attach and detach.
 */
package com.evmetro.znj.mine.balance;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.mine.balance.entity.TradeInfo;
import com.evmetro.znj.mine.balance.entity.TradeItem;
import com.evmetro.znj.mine.balance.presenter.TradeContract;
import com.evmetro.znj.mine.balance.presenter.TradePresenter;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class UserBalanceFragment extends BaseRecyclerViewFragment<TradeContract.Presenter> implements TradeContract.View{

    /**
     * Rows requested per page; passed unchanged to every getTransactionRecord call.
     */
    private static final int PAGESIZE = 10;
    /**
     * 1-based index of the next page to request; showContent uses the value 1 to tell a first load
     * from an appended page.
     */
    private int curPage = 1;

    private TradePresenter mPresenter;
    private int timeStamp;

    TradeRecordListener listener;

    public interface TradeRecordListener{
        void onAmountForMonth(int timeStamp, double amount);
    }

    /**
     * Stores the month key under the same argument key that onCreate reads back, so the value is
     * still there when the system recreates the fragment.
     */
    public static UserBalanceFragment newInstance(int timeStamp){
        UserBalanceFragment fragment = new UserBalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_index", timeStamp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity gets monthly totals only if it implements TradeRecordListener;
        // otherwise listener stays null and showContent skips the callback.
        if(context instanceof TradeRecordListener){
            this.listener = (TradeRecordListener)context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null unless arguments were set, as newInstance does. The
        // presenter is created here so it exists before any fetch.
        timeStamp = getArguments().getInt("intent_key_index");
        mPresenter = new TradePresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the pull-from-end gesture is enabled, which drives onPullUpToRefresh to load the
        // next page.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        int dividerHeight = Util.getDimensionPixelSize(R.dimen.dp_10);
        int dividerColor = Util.resolveColor(R.color.divide_eeeeee);
        // Uses the 10dp dimension and the divide_eeeeee colour to build the horizontal divider
        // drawn between rows.
        return new DividerItemDecoration(DrawableUtils.makeDividerHorizontal(2, dividerHeight, 0, dividerColor));
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        return new UserBalanceAdapter();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Resetting to 1 makes the next showContent treat its result as a first page.
        curPage = 1;
        prepareFetchData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // curPage already points at the next unloaded page, because showContent advanced it after
        // the last non-empty result.
        mPresenter.getTransactionRecord(getCurMonthTimeStamp(), curPage, PAGESIZE);
    }

    @Override
    public void fetchData() {
        mPresenter.getTransactionRecord(getCurMonthTimeStamp(), curPage, PAGESIZE);
    }

    @Override
    public void showContent(TradeItem tradeItem) {
        List<TradeInfo> tradeInfoList = tradeItem.getTradeInfos();
        if(listener != null){
            listener.onAmountForMonth(getCurMonthTimeStamp(), tradeItem.getAmount());
        }

        // Example: a first load of 10 records goes through addAll and moves curPage to 2; the next
        // pull-up requests page 2, and those rows go through appendAll.
        if(curPage == 1){
            mAdapter.addAll(tradeInfoList);
        } else {
            mAdapter.appendAll(tradeInfoList);
        }

        if (!ListUtils.isEmpty(tradeInfoList)) {
            curPage += 1;
        }
        // An empty page leaves curPage unchanged, so the next pull-up asks for the same page
        // again. The no-more-data toast appears whenever an empty page arrives after at least one
        // non-empty page since the last reset.
        if (curPage > 1 && ListUtils.isEmpty(tradeInfoList)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }

        super.showContentOrEmptyView();
    }

    public int getCurMonthTimeStamp() {
        return timeStamp;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends the pull indicator so the list stops showing the refresh state once loading
        // stops.
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so later results are not passed to an activity the fragment has left.
        listener = null;
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's subscriptions before the fragment is destroyed.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
