/*
 * Shows one tab of a paged voucher list, filtered by a status value that is passed in through the
 * fragment arguments. Pulling down resets to page 1 and reloads, and pulling up asks the presenter
 * for the page held in curPage. The presenter returns results through showContent, which adds or
 * appends them and advances curPage. Tapping a voucher opens the virtual order detail screen for
 * that voucher's order id.
 */
package com.evmetro.znj.mine.vouchers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class AllVouchersFragment extends BaseRecyclerViewFragment<AllVouchersContract.Presenter> implements AllVouchersContract.View {

    /**
     * Number of the next page to request, starting at 1. Pull-down resets it to 1, and showContent
     * advances it only when a page comes back with items.
     */
    private int curPage = 1;
    private AllVouchersPresenter mPresenter;
    private int status;

    public static AllVouchersFragment newInstance(int status) {
        AllVouchersFragment fragment = new AllVouchersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_status", status);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needs the arguments set by newInstance, because getArguments() returns null for a
        // fragment created without them.
        status = getArguments().getInt("intent_key_status");
        super.onCreate(savedInstanceState);
        mPresenter = new AllVouchersPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int dp10 = Util.getDimensionPixelSize(R.dimen.dp_10);
        // Adds 10dp padding on the left, right and bottom, but none at the top.
        mRecyclerView.setPadding(dp10, 0, dp10, dp10);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // A transparent 10dp divider that only adds spacing between cards.
        Drawable itemDiv = DrawableUtils.makeDividerHorizontal(Util.getDimensionPixelSize(R.dimen.dp_10), 0, 0, Util.resolveColor(R.color.transparent));
        return new ComposeDividerItemDecoration(itemDiv, itemDiv);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        return new AllVouchersAdapter(getContext(), status);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        curPage = 1;
        prepareFetchData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // No reset happens here, so the request uses curPage, which already points past the last
        // page that returned items.
        fetchData();
    }

    @Override
    public void fetchData() {
        // Requests 10 items per page for the current status.
        mPresenter.getVouchersList(status, curPage, 10);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull-to-refresh indicator once loading finishes, whether the load was a
        // pull-down or a pull-up.
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void onItemClicked(RecyclerView view, int position, View v) {
        VouchersItem item = ((AllVouchersAdapter) mAdapter).getItem(position);

        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", item.getOrderId());
        NavigationUtil.toVirtualOrderDetail(getContext(), bundle);
    }

    @Override
    public void showContent(List<VouchersItem> vouchersItems) {
        // Page 1 goes through addAll and every later page through appendAll.
        if (curPage == 1) {
            mAdapter.addAll(vouchersItems);
        } else {
            mAdapter.appendAll(vouchersItems);
        }

        if (!ListUtils.isEmpty(vouchersItems)) {
            // Example: page 1 returns 10 items, so curPage becomes 2 and the next pull-up asks for
            // page 2.
            curPage += 1;
        }

        // An empty page 2 leaves curPage at 2, so the no-more-data toast shows. An empty first
        // page leaves curPage at 1, so there is no toast and the base class decides between
        // content and the empty view.
        if (curPage > 1 && ListUtils.isEmpty(vouchersItems)) {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }

        super.showContentOrEmptyView();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes the presenter before the base class tears down the view.
        mPresenter.unSubscribe();
        super.onDestroyView();
    }
}
