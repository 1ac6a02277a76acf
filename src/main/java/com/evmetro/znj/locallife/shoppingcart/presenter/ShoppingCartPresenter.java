/*
 * Loads the shopping cart from the local-life service and sends quantity changes and deletions,
 * passing the results to the view. Each request is registered with addSubscribe so unSubscribe can
 * cancel it. Quantity changes flow through one shared PublishProcessor, built on the first
 * operateGoodNum call: requests are split by cart item id, and each item waits for 500 ms without
 * new requests before sending. On success the target NumberPickView is set to the requested
 * number.
 */
package com.evmetro.znj.locallife.shoppingcart.presenter;

import android.support.annotation.NonNull;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.shoppingcart.model.CartGroup;
import com.evmetro.znj.locallife.shoppingcart.model.OperateGoodNumModel;
import com.evmetro.znj.locallife.shoppingcart.presenter.contract.ShoppingCartContract;
import com.evmetro.znj.locallife.shoppingcart.widget.NumberPickView;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.flowables.GroupedFlowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.processors.PublishProcessor;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShoppingCartPresenter extends RxPresenter implements ShoppingCartContract.Presenter {

    private final LocalLifeService mLocalLifeService;
    private final ShoppingCartContract.View mView;

    private Disposable mOperateGoodNumDisposable;
    private PublishProcessor<OperateGoodNumModel> mPublishProcessor;

    public ShoppingCartPresenter(@NonNull ShoppingCartContract.View view) {
        this.mView = view;
        // Registers itself with the view at construction, so the view can call into this presenter
        // as soon as it exists.
        this.mView.setPresenter(this);
        this.mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getData(boolean needLoadingIndicator) {
        // Requests the cart with fixed arguments and passes the view to the retry transformer.
        Observable<JsonCallback<List<CartGroup>>> subscription = mLocalLifeService.getProductsInCart
                ("gdmmCartItem", "1")
                .compose(RxUtil.transformerRetryWhen(mView));

        SimpleDisposableObserver<JsonCallback<List<CartGroup>>> observer = new SimpleDisposableObserver<JsonCallback<List<CartGroup>>>() {

            @Override
            public void onNext(JsonCallback<List<CartGroup>> shoppingCartModelJsonCallback) {
                super.onNext(shoppingCartModelJsonCallback);
                // The server time is passed to the view together with the group list.
                mView.showContent(shoppingCartModelJsonCallback.getData(), shoppingCartModelJsonCallback.getServerTime());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        addSubscribe(subscription.subscribeWith(observer));
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        if (mOperateGoodNumDisposable != null) {
            mOperateGoodNumDisposable.dispose();
        }
        // Dropping the disposed processor makes the next operateGoodNum call build a new pipeline.
        mPublishProcessor = null;
    }

    @Override
    public void getData() {
        getData(true);
    }

    @Override
    public void operateGoodNum(int cartItemId, int productId, int requestNum, NumberPickView target) {
        if (mPublishProcessor == null) {
            mPublishProcessor = PublishProcessor.create();
            // Grouping by cart item id keeps the debounce separate per item, so fast taps on one
            // item don't swallow a change on another.
            mOperateGoodNumDisposable = mPublishProcessor.groupBy(new Function<OperateGoodNumModel, Object>() {
                        @Override
                        public Object apply(OperateGoodNumModel model) throws Exception {
                            return model.getCartItemId();
                        }
                    })
                    .flatMap(new Function<GroupedFlowable<Object, OperateGoodNumModel>, Flowable<OperateGoodNumModel>>() {
                        // flatMap is given Integer.MAX_VALUE as its concurrency limit, so any
                        // number of item groups stay subscribed at once.
                        @Override
                        public Flowable<OperateGoodNumModel> apply(GroupedFlowable<Object, OperateGoodNumModel> group) throws Exception {
                            // Example: taps asking for 2, 3 and 4 within 500 ms of each other send
                            // only the request for 4, once 500 ms have passed after the last tap.
                            return group.debounce(500, TimeUnit.MILLISECONDS);
                        }
                    }, Integer.MAX_VALUE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OperateGoodNumModel>() {

                        @Override
                        public void accept(final OperateGoodNumModel model) throws Exception {

                            // This runs on the main thread because of observeOn, so the view
                            // update in onNext happens there.
                            SimpleDisposableObserver<Boolean> observer = new SimpleDisposableObserver<Boolean>() {

                                // Only a weak reference to the picker is held while the request
                                // runs, so a pending request doesn't keep the view alive.
                                final WeakReference<NumberPickView> toUpdate = new WeakReference<>(model.getTarget());
                                final int destNum = model.getRequestNum();

                                @Override
                                public void onNext(Boolean response) {
                                    super.onNext(response);
                                    // The picker changes to the requested number only after the
                                    // server response arrives; setCurrentNum then fires the
                                    // picker's after-change callback.
                                    toUpdate.get().setCurrentNum(destNum);
                                }
                            };

                            // Each debounced request is tracked by addSubscribe and shows the
                            // view's loading indicator.
                            addSubscribe(mLocalLifeService.operateGoodNumInCart("gdmmCartItem", model.getCartItemId(), model
                                    .getProductId(), model.getRequestNum())
                                    .map(RxUtil.transformerBaseJson())
                                    .compose(RxUtil.transformerRetryWhen())
                                    .compose(RxUtil.applyLoadingIndicator(mView))
                                    .subscribeWith(observer));
                        }
                    });
        }

        // Each call only queues the request; the network call happens after that item's debounce
        // window.
        mPublishProcessor.onNext(new OperateGoodNumModel(cartItemId, productId, requestNum, target));
    }

    @Override
    public void deleteGoods(String cartItemIds, @NonNull final Runnable runnable) {
        SimpleDisposableObserver<Boolean> observer = new SimpleDisposableObserver<Boolean>() {

            @Override
            public void onNext(Boolean response) {
                super.onNext(response);
                // runnable is called only from onNext, after the delete response has been mapped.
                runnable.run();
            }
        };

        addSubscribe(mLocalLifeService.deleteGoodsInCart("gdmmCartItem", cartItemIds)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(observer));
    }

}
