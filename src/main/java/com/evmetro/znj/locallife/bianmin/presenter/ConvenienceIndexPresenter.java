/*
 * Loads the convenience-service categories for the convenience main page and hands them to the
 * view. getData builds one Rx chain from the LocalLifeService request. It registers that chain
 * through the RxPresenter base with addSubscribe and delivers each emitted list to the view's
 * showContent.
 */
package com.evmetro.znj.locallife.bianmin.presenter;

import android.support.annotation.NonNull;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.bianmin.model.ConvenienceCategory;
import com.evmetro.znj.locallife.bianmin.presenter.contract.ConvenienceIndexContract;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * Description:便民服务主页
 */
public class ConvenienceIndexPresenter extends RxPresenter implements
    ConvenienceIndexContract.Presenter {
  private LocalLifeService mLocalLifeService;
  private ConvenienceIndexContract.View mView;

  public ConvenienceIndexPresenter(@NonNull ConvenienceIndexContract.View view) {
    mView = view;
    if (mLocalLifeService == null) {
      mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }
  }

  @Override
  public void getData() {
    // Order of steps: transformerJson unwraps the raw response, transformerRetryWhen retries it,
    // and applyLoadingIndicator(mView) wraps it before subscription.
    addSubscribe(mLocalLifeService.getConvenienceCategories()
        .map(RxUtil.<List<ConvenienceCategory>>transformerJson())
        .compose(RxUtil.<List<ConvenienceCategory>>transformerRetryWhen())
        .compose(RxUtil.<List<ConvenienceCategory>>applyLoadingIndicator(mView))
        .subscribeWith(
            new SimpleDisposableObserver<List<ConvenienceCategory>>() {

              @Override
              public void onNext(List<ConvenienceCategory> payBills) {
                super.onNext(payBills);
                // Only a successful list reaches the view; errors and completion go only to
                // SimpleDisposableObserver's own handling.
                mView.showContent(payBills);
              }

              @Override
              public void onError(Throwable error) {
                super.onError(error);
              }


              @Override
              public void onComplete() {
                super.onComplete();
              }
            }));
  }

}
