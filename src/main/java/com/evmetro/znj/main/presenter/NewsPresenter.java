/*
 * Fetches the news category list on each getData call and passes it to the view. The response is
 * parsed with transformerJson, then goes through the retry transformer and the loading indicator.
 */
package com.evmetro.znj.main.presenter;

import android.support.annotation.NonNull;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class NewsPresenter extends RxPresenter implements NewsContract.Presenter {

    private NewsService mNewsService;


    private final NewsContract.View mView;

    public NewsPresenter(@NonNull NewsContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
        // A new instance has no service yet, so this check always assigns it.
        if (mNewsService == null) {
            mNewsService = RetrofitManager.getInstance().getNewsService();
        }
    }

    @Override
    public void getData() {
        // map is composed before the retry transformer, so errors from transformerJson pass
        // through it.
        addSubscribe(mNewsService.getNewsCategories()
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<NewsCategory>>(mView) {
                    @Override
                    public void onNext(List<NewsCategory> newsCategories) {
                        super.onNext(newsCategories);
                        mView.setUpNewsCategories(newsCategories);
                    }
                }));
    }

    @Override
    public List<NewsCategory> getNewsCategories() {
        return null;
    }

}
