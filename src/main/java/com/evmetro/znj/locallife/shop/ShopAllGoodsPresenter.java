/*
 * Loads a shop's goods one page at a time from the local-life service and hands each page to the
 * view. The shop, area, goods-type and keyword filters and the sort type are set through setters.
 * Each getData call reads them back from the fields. currentPage is the only state that moves: it
 * advances after each non-empty page. getAllGoodsBySort restarts at page one and loads, while
 * refreshPage only resets the counter, so a caller must follow it with getData.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Context;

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
 * 店铺的全部商品（或某区域、某分类的商品），分页，按排序方式（1 综合，2 销量，3 价格升序，4 价格降序）；
 * 设了关键字时只取名称含关键字的（店内搜索）
 */
public class ShopAllGoodsPresenter extends RxPresenter implements ShopAllGoodsContract.Presenter {

    private final ShopAllGoodsContract.View contractView;
    private int shopId;
    private int areaId;
    private int goodsTypeId;
    private int sortType;
    private String keyword;
    /**
     * Page to request next; only refreshPage sets it back to 1.
     */
    private int currentPage = 1;
    private final int pageSize = 20;

    public ShopAllGoodsPresenter(Context context, ShopAllGoodsContract.View contractView) {
        this.contractView = contractView;
        this.contractView.setPresenter(this);
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setGoodsTypeId(int goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void refreshPage() {
        currentPage = 1;
    }

    @Override
    public void getAllGoodsBySort(int sortType) {
        this.sortType = sortType;
        refreshPage();
        getData();
    }

    @Override
    public void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmGoods");
        // A zero id means no filter, so the parameter is left out; area and goods type follow the
        // same rule.
        if (shopId != 0) {
            params.put("shopId", String.valueOf(shopId));
        }
        if (areaId != 0) {
            params.put("areaId", String.valueOf(areaId));
        }
        if (goodsTypeId != 0) {
            params.put("goodsTypeId", String.valueOf(goodsTypeId));
        }
        // Sort is always sent; before any setter or getAllGoodsBySort call it is 0.
        params.put("sort", String.valueOf(sortType));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));
        if (keyword != null) {
            params.put("keyword", keyword);
        }

        addSubscribe(RetrofitManager.getInstance().getLocalLifeService().getShopAllGoods(params)
                .map(RxUtil.<List<ProductInfo>>transformerJson())
                .compose(RxUtil.<List<ProductInfo>>transformerRetryWhen())
                .compose(RxUtil.<List<ProductInfo>>applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>(contractView) {
                    @Override
                    public void onNext(List<ProductInfo> list) {
                        // An empty page after the first means the end was reached: a toast is
                        // shown and the view's loading is ended without calling showContent. An
                        // empty first page still reaches showContent, so the view can show an
                        // empty list.
                        if (currentPage > 1 && list.isEmpty()) {
                            ToastUtil.showShortToast(R.string.toast_no_more_data);
                            contractView.loadComplete();
                            return;
                        }
                        // loadmore is true from page 2 on; e.g. after two non-empty pages
                        // currentPage is 3, and the next result is passed with true.
                        contractView.showContent(list, currentPage > 1);
                        // The counter moves only on a non-empty result, so an empty page is asked
                        // for again on the next call.
                        if (!list.isEmpty()) {
                            currentPage++;
                        }
                    }
                }));
    }
}
