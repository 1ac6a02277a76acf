/*
 * Shows one page-by-page list of the user's orders, filtered by status and an optional search
 * keyword, and lets the user confirm receipt of, delete or open an order. Refresh, load-more and
 * search all call the presenter, which reports back through showContent,
 * showConfirmReceiptGoodsSuccess or showDeleteOrderSuccess. The curPage counter is shared by these
 * paths: refresh and search reset it to 1, and each non-empty page moves it forward. Item actions
 * go through a confirm dialog before the presenter is called, and a successful action removes the
 * row from the adapter.
 */
package com.evmetro.znj.mine.order.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class UserOrderListFragment extends BaseRecyclerViewFragment<OrderListContract.Presenter>
        implements OrderListContract.View, ItemClickSupport.OnItemClickListener {

    /**
     * Next page to request, starting from 1; it advances only after a non-empty page arrives.
     */
    private int curPage = 1;
    private int status;
    /**
     * Stays null until onSearchOrder sets it, and is then sent with every later query, including
     * load-more pages.
     */
    private String keyword;
    private OrderListContract.Presenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here rather than injected, so it exists before any fetch.
        mPresenter = new OrderListPresenter(this);
        // 服务器数据值除了0，全部比客户端值 + 1
        status = getArguments().getInt("intent_key_status", 0);
        // Example: client status 2 becomes server status 3, while 0 and the search marker -1 pass
        // through unchanged.
        status = (status == 0 ? status : (status == -1 ? -1 : status + 1));
    }

    public static UserOrderListFragment newInstance(int status) {
        UserOrderListFragment fragment = new UserOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("intent_key_status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Status -1 is the instance the search screen creates with newInstance(-1); it sets the
        // inherited isVisibleToUser flag itself.
        if (status == -1) {
            isVisibleToUser = true;
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The same transparent 10dp horizontal drawable is passed twice to the divider decoration,
        // giving a gap between order cards.
        Drawable drawable = DrawableUtils.makeDividerHorizontal(
                Util.getDimensionPixelSize(R.dimen.dp_10), 0, 0, Util.resolveColor(R.color.transparent));
        return new ComposeDividerItemDecoration(drawable, drawable);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        // The first listener handles the confirm-receipt button and the second handles the delete
        // button; both pass the adapter position on to a dialog.
        return new UserOrderListAdapter(getContext(), new UserOrderListAdapter.ClickListener() {
            @Override
            public void onClick(int position) {
                showConfirmReceiptGoodsDialog(position);
            }
        }, new UserOrderListAdapter.ClickListener() {
            @Override
            public void onClick(int position) {
                showConfirmDeleteDialog(position);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        onRefreshData();
    }

    /**
     * Going back to page 1 makes showContent take the first-page addAll branch instead of
     * appending.
     */
    public void onRefreshData() {
        curPage = 1;
        prepareFetchData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        fetchData();
    }

    @Override
    public void fetchData() {
        Logger.d("status = %d", status);
        // Each request asks for pages of 10 orders.
        mPresenter.queryOrderList(status, keyword, curPage, 10);
    }

    @Override
    public void setPresenter(OrderListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showContent(List<OrderInfo> dataList) {
        // Page 1 goes through addAll and later pages through appendAll.
        if (curPage == 1) {
            mAdapter.addAll(dataList);
        } else {
            mAdapter.appendAll(dataList);
        }
        if (!ListUtils.isEmpty(dataList)) {
            // Example: page 1 returns 10 orders, so curPage becomes 2, and the next pull-up asks
            // for page 2. If that page is empty, curPage stays at 2.
            curPage++;
        }
        // This test runs after the increment, so an empty first page shows no toast, but an empty
        // later page shows the no-more-data toast.
        if (curPage > 1 && ListUtils.isEmpty(dataList)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        super.showContentOrEmptyView();
    }

    /**
     * The position is captured when the button is clicked, and the order is read from the adapter
     * only when the user confirms.
     */
    public void showConfirmReceiptGoodsDialog(final int position) {
        String content = Util.getString(R.string.dialog_sure_receipt_msg);
        DialogUtil.showConfirmDialog(getContext(), content, Util.getString(R.string.confirm_1), new ConfirmCallBack() {
            @Override
            public void callBack() {
                OrderInfo orderInfo = ((UserOrderListAdapter) mAdapter).getItem(position);
                mPresenter.confirmReceiptGoods(position, orderInfo.getOrderId());
            }
        });
    }

    @Override
    public void showConfirmReceiptGoodsSuccess(int position, List<ProductInfo> productInfoList) {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.user_order_confirm_receive_success));
        // The order is read before removeItem runs, because after removal the same position points
        // to a different row or to none.
        OrderInfo orderInfo = ((UserOrderListAdapter) mAdapter).getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", orderInfo.getOrderId());
        // The order items and the suggested products are cast to ArrayList so they fit into the
        // Bundle as parcelable lists for the trading-success screen.
        bundle.putParcelableArrayList("intent_key_order_list", (ArrayList) orderInfo.getOrderItemList());
        bundle.putParcelableArrayList("you_like", (ArrayList) productInfoList);
        NavigationUtil.toTradingSuccess(getContext(), bundle);
        // The row is removed after navigation has been started, and the empty view is then
        // refreshed for the shorter list.
        removeItem(position);
        super.showEmptyView();
    }

    /**
     * Works like the receipt dialog: the position is fixed at click time, and the presenter
     * receives the order id only after the user confirms.
     */
    public void showConfirmDeleteDialog(final int position) {
        String content = Util.getString(R.string.dialog_sure_delete_msg);
        DialogUtil.showConfirmDialog(getContext(), content, Util.getString(R.string.confirm), new ConfirmCallBack() {
            @Override
            public void callBack() {
                OrderInfo orderInfo = ((UserOrderListAdapter) mAdapter).getItem(position);
                mPresenter.deleteOrder(position, orderInfo.getOrderId());
            }
        });
    }

    @Override
    public void showDeleteOrderSuccess(int position) {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_delete_success));
        removeItem(position);
        super.showEmptyView();
    }

    /**
     * 移除指定位置的订单
     */
    private void removeItem(int position) {
        ((UserOrderListAdapter) mAdapter).remove(((UserOrderListAdapter) mAdapter).getItem(position));
    }

    /**
     * 从搜索结果，后进入的.
     */
    public void onSearchOrder(String keyword) {
        // The keyword is stored and paging is reset, so the search starts a new first page instead
        // of adding to the previous results.
        this.keyword = keyword;
        curPage = 1;
        prepareFetchData(true);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        OrderInfo orderInfo = ((UserOrderListAdapter) mAdapter).getItem(position);
        // Orders that are null or have no items do not open the detail screen.
        if (orderInfo == null || ListUtils.isEmpty(orderInfo.getOrderItemList())) {
            return;
        }
        NavigationUtil.toOrderListDetail(getActivity(), orderInfo);
    }

    @Override
    public void onDestroy() {
        // The presenter is unsubscribed before the fragment is torn down, so results that arrive
        // late are not delivered to it.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
