/*
 * Runs paged shop keyword searches against a remote search service and feeds each page to the
 * view. searchShopByKeyword builds the request parameters from the current page, then subscribes
 * through JSON mapping, retry and loading-indicator transforms. Each emitted list goes to
 * handleData, which chooses between replacing and appending content and advances the page.
 * currentPage is shared state across calls, and refreshPage resets it to 1 before a fresh search.
 */
package com.evmetro.znj.search.ui;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopResultPresenter extends RxPresenter implements ShopResultContract.Presenter {
    CustomPopWindow popWindow = null;
    ShopResultContract.View contractView;
    Activity mContext;

    /**
     * Page sent with the next request; starts at 1 and moves forward only when a non-empty page
     * arrives.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    public ShopResultPresenter(Activity context, ShopResultContract.View contractView) {
        this.mContext = context;
        this.contractView = contractView;
    }


    @Override
    public void getData() {

    }

    public void refreshPage() {
        this.currentPage = 1;
    }

    /**
     * Page 1 always replaces the content, even when empty. Later pages append, or show a "no more
     * data" toast when empty. For example, with currentPage 2 and 10 items the list is appended
     * and the page becomes 3. With 0 items the toast shows and the page stays 2, so the next call
     * asks for page 2 again.
     */
    private void handleData(List<ShopInfoBean> list) {
        if (currentPage == 1) {
            contractView.showContent(list, false);
        }
        if (currentPage > 1) {
            if (!list.isEmpty()) {
                contractView.showContent(list, true);
            } else {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        }
        if (!list.isEmpty()) {
            currentPage++;
        }
    }


    @Override
    public void searchShopByKeyword(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmShop");
        map.put("method_name", "elasticSearch");
        map.put("keyword", keyword);
        // Reads currentPage at call time, so refreshPage must run first when starting a new
        // keyword.
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");

        SimpleDisposableObserver<List<ShopInfoBean>> observer = RetrofitManager.getInstance().getLocalLifeService().searchShop(map)
                .map(RxUtil.<List<ShopInfoBean>>transformerJson())
                .compose(RxUtil.<List<ShopInfoBean>>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<ShopInfoBean>>(contractView) {
                    @Override
                    public void onNext(List<ShopInfoBean> shopInfoBeen) {
                        // The base observer's onNext runs before the page logic.
                        super.onNext(shopInfoBeen);
                        handleData(shopInfoBeen);
                    }
                });
        addSubscribe(observer);
    }
}
