/*
 * Loads one news category's articles, together with a list of ads for the first page, and then
 * appends later pages on request. getData resets the page counter to 1 and zips page 1 with the ad
 * request, so neither reaches the view unless both succeed. getNewsArticlesForPage requests the
 * page after mCurrentPage and advances the counter only on a non-empty result.
 */
package com.evmetro.znj.main.presenter;

import android.support.annotation.NonNull;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.NewsArticlesResponse;
import com.evmetro.znj.main.model.NewsBean;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.List;

public class NewsChildPresenter extends RxPresenter implements NewsContract.ChildPresenter {
    private final String mCategoryId;
    private final NewsContract.ChildView mView;
    private int mCurrentPage;

    private LocalLifeService mLocalLifeService;
    private NewsService mNewsService;

    public NewsChildPresenter(NewsContract.ChildView view, String categoryId) {
        this.mView = view;
        this.mView.setPresenter(this);
        this.mCategoryId = categoryId;
        // A new instance has no services yet, so both checks pass and both services are fetched
        // here.
        if (mNewsService == null) {
            mNewsService = RetrofitManager.getInstance().getNewsService();
        }
        if (mLocalLifeService == null) {
            mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
        }
    }

    @Override
    public void getData() {
        mCurrentPage = 1;
        Observable<NewsArticlesResponse> articleResponseObservable = getNewsArticlesObservable(mCategoryId, mCurrentPage, null);

        Observable<List<AdInfo>> adObservable = RetrofitManager.getInstance().getApiService()
                .getAdData("gdmmAd", AdEnum.ZIXUN_INDEX.getModule(), AdEnum.ZIXUN_INDEX.getCode(), "1", null)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());

        addSubscribe(
                Observable.zip(
                        articleResponseObservable,
                        adObservable,
                        new BiFunction<NewsArticlesResponse, List<AdInfo>, NewsBean>() {
                            @Override
                            public NewsBean apply(@NonNull NewsArticlesResponse newsArticlesResponse, @NonNull List<AdInfo> adInfos) throws Exception {
                                return new NewsBean(newsArticlesResponse, adInfos);
                            }
                        })
                        .compose(RxUtil.applyLoadingIndicator(mView))
                        .subscribeWith(new SimpleDisposableObserver<NewsBean>() {
                            @Override
                            public void onNext(NewsBean newsBean) {
                                super.onNext(newsBean);
                                mView.showContent(newsBean);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                mView.onDataError();
                            }
                        }));
    }

    @Override
    public void getNewsArticlesForPage(String timestamp) {
        // The timestamp goes to the service unchanged; the page size is fixed at 15 in
        // getNewsArticlesObservable.
        Observable<NewsArticlesResponse> nextPageObservable = getNewsArticlesObservable(mCategoryId, mCurrentPage + 1, timestamp);
        addSubscribe(nextPageObservable.subscribeWith(new SimpleDisposableObserver<NewsArticlesResponse>() {
            @Override
            public void onNext(NewsArticlesResponse newsArticlesResponse) {
                super.onNext(newsArticlesResponse);
                mView.showNextPageArticles(newsArticlesResponse);
                // A null or empty article list leaves mCurrentPage unchanged, so the next call
                // requests the same page.
                if (newsArticlesResponse.getArticleList() != null && !ListUtils.isEmpty(newsArticlesResponse.getArticleList())) {
                    mCurrentPage++;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.onDataError();
            }
        }));
    }

    private Observable<NewsArticlesResponse> getNewsArticlesObservable(String categoryId, int pageIndex, String timestamp) {
        // The retry transformer is composed before map here, so errors raised by transformerJson
        // occur downstream of it; the ad request in getData maps first.
        return mNewsService.getNewsArticles(categoryId, pageIndex, "15", timestamp)
                .compose(RxUtil.transformerRetryWhen())
                .map(RxUtil.transformerJson());
    }
}
