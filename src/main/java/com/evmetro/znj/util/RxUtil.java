/*
 * Collects RxJava building blocks for network calls. The transformerJson family unwraps a server
 * envelope, throwing ApiException when its code is not success; the retry transformers resubscribe
 * after I/O errors up to RETRY_COUNT times and route every remaining error through
 * ExceptionEngine; the scheduler and loading transformers run work on io, deliver on the main
 * thread and show or hide progress. A typical chain maps with transformerJson, then composes
 * transformerRetryWhen and applyLoadingIndicator, as the goods search presenter does.
 */
package com.evmetro.znj.util;

import android.content.Context;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.locallife.productdetail.entity.ErrorInfo;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.ProgressUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 相关的转换
 */
public class RxUtil {

    /**
     * 网络异常时的重试次数
     */
    private static final int RETRY_COUNT = 2;
    /**
     * Wait between a failed attempt and its retry.
     */
    private static final int RETRY_DELAY_SECONDS = 1;

    /**
     * JsonCallback<T> -> T，code 不为 200 时抛出 ApiException
     */
    public static <T> Function<JsonCallback<T>, T> transformerJson() {
        return new Function<JsonCallback<T>, T>() {
            @Override
            public T apply(@NonNull JsonCallback<T> callback) throws Exception {
                // A failing code is thrown inside map, so it reaches the subscriber's onError like
                // any other error.
                checkCode(callback);
                return callback.getData();
            }
        };
    }

    /**
     * 下单前校验：code 不为 200 时抛出 ApiException；校验通过时服务端不带 data，发出一个空的 ErrorInfo
     */
    @SuppressWarnings("unchecked")
    public static <T> Function<JsonCallback<T>, T> transformerJson2() {
        return new Function<JsonCallback<T>, T>() {
            @Override
            public T apply(@NonNull JsonCallback<T> callback) throws Exception {
                checkCode(callback);
                // RxJava 2 does not let map return null, so a missing data field is replaced by a
                // new ErrorInfo cast to T.
                return callback.getData() != null ? callback.getData() : (T) new ErrorInfo();
            }
        };
    }

    /**
     * 余额下单：JsonCallback<T> -> T，code 不为 200 时抛出 ApiException
     */
    public static <T> Function<JsonCallback<T>, T> transformerJson3() {
        return transformerJson();
    }

    /**
     * BaseJsonCallback -> true，code 不为 200 时抛出 ApiException
     */
    public static <T> Function<BaseJsonCallback, Boolean> transformerBaseJson() {
        return new Function<BaseJsonCallback, Boolean>() {
            @Override
            public Boolean apply(@NonNull BaseJsonCallback callback) throws Exception {
                checkCode(callback);
                return true;
            }
        };
    }

    /**
     * Compares against BaseJsonCallback.CODE_SUCCESS and carries both code and message into the
     * ApiException.
     */
    private static void checkCode(BaseJsonCallback callback) throws ApiException {
        if (callback.getCode() != BaseJsonCallback.CODE_SUCCESS) {
            throw new ApiException(callback.getCode(), callback.getMsg());
        }
    }

    /**
     * 网络异常时重试，并在 io 线程请求、主线程回调
     */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // Retries sit before onErrorResumeNext so only the final error is converted;
                // subscribeOn makes the request and each retry subscribe on io, and observeOn
                // delivers results on the main thread.
                return upstream.retryWhen(retryWhenNetworkError())
                        .onErrorResumeNext(RxUtil.<T>transformError())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 同 transformerRetryWhen()，出错时收起 view 的加载框
     */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen(final BaseView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // doOnError comes after observeOn, so hideLoading is called on the main thread.
                return upstream.compose(RxUtil.<T>transformerRetryWhen())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                view.hideLoading();
                            }
                        });
            }
        };
    }

    /**
     * 网络异常时重试，不切换线程
     */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen2() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // With no scheduler changes the chain runs on whatever thread the caller
                // subscribes on.
                return upstream.retryWhen(retryWhenNetworkError())
                        .onErrorResumeNext(RxUtil.<T>transformError());
            }
        };
    }

    /**
     * Builds the handler retryWhen feeds with the stream of errors; each item it emits triggers a
     * resubscribe, and an error it emits ends the stream.
     */
    private static Function<Observable<Throwable>, ObservableSource<?>> retryWhenNetworkError() {
        return new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(@NonNull Observable<Throwable> errors) throws Exception {
                // Each upstream error is paired with a counter from 1 to RETRY_COUNT + 1, so the
                // first error gets 1 and the second 2.
                return errors.zipWith(Observable.range(1, RETRY_COUNT + 1), new BiFunction<Throwable, Integer, Object[]>() {
                    @Override
                    public Object[] apply(@NonNull Throwable throwable, @NonNull Integer count) throws Exception {
                        return new Object[]{throwable, count};
                    }
                }).flatMap(new Function<Object[], ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Object[] pair) throws Exception {
                        Throwable throwable = (Throwable) pair[0];
                        int count = (Integer) pair[1];
                        // Only IOExceptions are retried: with RETRY_COUNT 2, the first and second
                        // network failures each wait RETRY_DELAY_SECONDS and resubscribe, while
                        // the third, or any other error type at once, is passed on and ends the
                        // stream.
                        if (throwable instanceof IOException && count <= RETRY_COUNT) {
                            // The timer's emission is what tells retryWhen to resubscribe.
                            return Observable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS);
                        }
                        return Observable.error(throwable);
                    }
                });
            }
        };
    }

    /**
     * 把异常统一成 ApiException
     */
    public static <T> Function<Throwable, ObservableSource<T>> transformError() {
        return new Function<Throwable, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(@NonNull Throwable throwable) throws Exception {
                // Whatever ExceptionEngine.handleException returns is re-emitted as the error.
                return Observable.error(ExceptionEngine.handleException(throwable));
            }
        };
    }

    /**
     * io 线程请求、主线程回调
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 订阅时显示 view 的加载框，结束时收起
     */
    public static <T> ObservableTransformer<T, T> applyLoadingIndicator(final BaseView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // doOnSubscribe is placed before subscribeOn(mainThread), so showLoading runs on
                // the main thread; a subscribeOn(io) further upstream still decides where the
                // request runs, since the one nearest the source wins.
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                view.hideLoading();
                            }
                        });
            }
        };
    }

    /**
     * 同 applyLoadingIndicator(view)，加载框不带文字时 message 为 null
     */
    public static <T> ObservableTransformer<T, T> applyLoadingIndicator(final BaseView view, String message) {
        return applyLoadingIndicator(view);
    }

    /**
     * 订阅时在 context 上显示加载框，结束时收起
     */
    public static <T> ObservableTransformer<T, T> applyLoading(final Context context) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // One ProgressUtil instance is fetched per apply and used for both showing and
                // dismissing.
                final ProgressUtil progressUtil = ProgressUtil.instance();
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Shown on the main thread because doOnSubscribe precedes
                        // subscribeOn(mainThread); dismissed in doFinally on completion, error or
                        // disposal.
                        progressUtil.showLoading(context, false);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                progressUtil.dismiss();
                            }
                        });
            }
        };
    }

    /**
     * 17 个数据源的 zip
     */
    public interface Function17<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, T17, R> {
        /**
         * Receives the 17 zipped values in source order.
         */
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9, T10 t10, T11 t11, T12 t12,
                T13 t13, T14 t14, T15 t15, T16 t16, T17 t17) throws Exception;
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, T17, R> Function<Object[], R> toFunction(
            final Function17<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, T17, R> f) {
        // Adapts a Function17 to the Object[] combiner that Observable.zip takes for an array or
        // list of sources.
        return new Function<Object[], R>() {
            @Override
            public R apply(@NonNull Object[] a) throws Exception {
                // The array must hold at least 17 elements in source order; each cast is
                // unchecked, so a type mismatch surfaces later as ClassCastException where f uses
                // the value.
                return f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7],
                        (T9) a[8], (T10) a[9], (T11) a[10], (T12) a[11], (T13) a[12], (T14) a[13], (T15) a[14],
                        (T16) a[15], (T17) a[16]);
            }
        };
    }
}
