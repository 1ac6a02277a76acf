package com.evmetro.lib.rxbus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：send 发出事件，subscribe 按类型在主线程接收
 */
public class RxBus {

    private static volatile RxBus sInstance;

    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void send(Object event) {
        mBus.onNext(event);
    }

    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> consumer) {
        Disposable disposable = mBus.ofType(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
        mDisposables.add(disposable);
        return disposable;
    }

    public void unSubscribe() {
        mDisposables.clear();
    }
}
