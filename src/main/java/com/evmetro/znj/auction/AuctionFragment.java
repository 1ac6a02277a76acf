/*
 * Shows a paged list of auction goods for one list type and an optional goods category, loaded
 * through a Retrofit call wrapped in RxJava. newInstance stores type and goodsTypeId as arguments,
 * and onCreate reads them back. fetchData builds the request from them and from curPage, and
 * showContent passes the result to the adapter and advances the page. Pull-down resets curPage to
 * 1. Every fetch first disposes the previous observer, so only the latest request delivers, and
 * onDestroy disposes it as well. A click opens one of two detail screens, chosen by the list type
 * and the item's own type.
 */
package com.evmetro.znj.auction;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.HashMap;
import java.util.List;

/**
 * 竞价列表：type 1 竞价进行中，3 竞价历史，11 专家评估进行中，12 专家评估历史，13 我的出价
 */
public class AuctionFragment extends BaseRecyclerViewFragment<BasePresenter> {

    private static final int PAGE_SIZE = 10;
    private int curPage = 1;
    private int type;
    private int goodsTypeId;
    private SimpleDisposableObserver<List<AuctionInfoItem>> observer;

    public static AuctionFragment newInstance(int type, int goodsTypeId) {
        AuctionFragment fragment = new AuctionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_auction_type", type);
        bundle.putInt("key_goodsTypeId", goodsTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both values are set before super.onCreate runs, so any override it reaches already sees
        // them, such as createListAdapter, which passes type to the adapter.
        type = getArguments().getInt("key_auction_type");
        goodsTypeId = getArguments().getInt("key_goodsTypeId");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // A ColorDrawable made with no arguments is transparent, so each divider is a blank gap
        // dp_10 high between items.
        return new DividerItemDecoration(new ColorDrawable(), Util.getDimensionPixelSize(R.dimen.dp_10));
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        return new AuctionAdapter(getContext(), type);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Going back to page 1 makes showContent use addAll instead of appendAll.
        curPage = 1;
        prepareFetchData(true);
    }

    @Override
    public void fetchData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmGoods");
        params.put("method_name", "auctionList");
        params.put("type", String.valueOf(type));
        // A goodsTypeId of 0 or less, as AuctionOfferedActivity passes, sends no category filter.
        if (goodsTypeId > 0) {
            params.put("goodsTypeId", String.valueOf(goodsTypeId));
        }
        params.put("currentPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // Disposing the earlier request stops an older page from arriving after a newer one and
        // being added to the list out of order.
        if (observer != null) {
            observer.dispose();
        }
        // RxUtil.transformerJson maps the response to the item list, and
        // RxUtil.transformerRetryWhen is composed in with this fragment. subscribeWith returns the
        // observer, so it can be disposed later.
        observer = RetrofitManager.getInstance().getLocalLifeService().getAuctionList(params)
                .map(RxUtil.<List<AuctionInfoItem>>transformerJson())
                .compose(RxUtil.<List<AuctionInfoItem>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<AuctionInfoItem>>(this) {
                    @Override
                    public void onNext(List<AuctionInfoItem> list) {
                        showContent(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // curPage is left unchanged on error, so the next fetch asks for the same
                        // page again.
                        super.onError(e);
                        showWhenError();
                    }
                });
    }

    private void showContent(List<AuctionInfoItem> list) {
        // On page 1 the list goes to addAll, and on later pages to appendAll. For example, after a
        // refresh curPage is 1, so the items go through addAll and curPage becomes 2.
        if (curPage == 1) {
            mAdapter.addAll(list);
        } else {
            mAdapter.appendAll(list);
        }
        // curPage advances only when a page brings items. If a page after the first is empty, the
        // no-more-data toast shows and curPage stays put. An empty first page shows no toast.
        if (!ListUtils.isEmpty(list)) {
            curPage++;
        } else if (curPage > 1) {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }
        showContentOrEmptyView();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        AuctionInfoItem item = (AuctionInfoItem) mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_auction_id", item.getGoodsId());
        // && binds tighter than ||, so this reads as type 11, or type 12, or (type 13 and item
        // type 11). The two expert-evaluation lists always open the rise detail screen. The
        // my-offers list (13) opens it only for items of type 11. Every other case opens the
        // ordinary detail screen with type 1.
        if (type == 11 || type == 12 || type == 13 && item.getType() == 11) {
            bundle.putInt("key_auction_type", 11);
            NavigationUtil.toAuctionRiseDetailActivity(getContext(), bundle);
        } else {
            bundle.putInt("key_auction_type", 1);
            NavigationUtil.toAuctionDetailActivity(getContext(), bundle);
        }
    }

    @Override
    public void onDestroy() {
        // Dispose the pending request so it cannot deliver into a destroyed fragment.
        if (observer != null) {
            observer.dispose();
        }
        super.onDestroy();
    }
}
