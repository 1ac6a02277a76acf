/*
 * Runs a paged goods search and hands each page to the contract view. The page number lives in the
 * presenter between calls: searchGoods sends it, and a non-empty result advances it, so repeated
 * calls walk through pages until refreshPage sets it back to the first.
 */
package com.evmetro.znj.search.ui;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索商品
 */
public class SearchResultPresenter extends RxPresenter implements SearchResultContract.Presenter {

    private SearchResultContract.View contractView;
    /**
     * Page to request next; it only grows after a non-empty page arrives.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    public SearchResultPresenter(SearchResultContract.View contractView) {
        this.contractView = contractView;
    }

    public void refreshPage() {
        this.currentPage = 1;
    }

    @Override
    public void searchGoods(String keyword, int sort) {
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmGoods");
        map.put("method_name", "elasticSearch");
        map.put("keyword", keyword);
        map.put("sort", sort + "");
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");

        // The response is unwrapped to its product list, retried on network errors with io-thread
        // requests and main-thread callbacks, and wrapped in the view's loading indicator.
        SimpleDisposableObserver<List<ProductInfo>> observer = RetrofitManager.getInstance().getLocalLifeService().searchShopGoods(map)
                .map(RxUtil.<List<ProductInfo>>transformerJson())
                .compose(RxUtil.<List<ProductInfo>>transformerRetryWhen())
                .compose(RxUtil.<List<ProductInfo>>applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>(contractView) {
                    @Override
                    public void onNext(List<ProductInfo> list) {
                        // An empty later page keeps the current list and page number and only
                        // tells the user there is no more data; an empty first page still reaches
                        // the view so it can show its empty state.
                        if (currentPage > 1 && list.isEmpty()) {
                            ToastUtil.showShortToast(R.string.toast_no_more_data);
                            return;
                        }
                        // Example: page 1 with 10 items replaces the list and moves to page 2;
                        // page 2 with 4 items is appended and moves to page 3.
                        contractView.showContent(list, currentPage > 1);
                        if (!list.isEmpty()) {
                            currentPage++;
                        }
                    }
                });
        addSubscribe(observer);
    }
}
