/*
 * Process-wide event bus built on a serialized PublishSubject. send may be called from any thread,
 * and each subscriber gets only events of its class, delivered on the Android main thread. Events
 * sent while no subscriber exists are dropped, and a new subscriber sees only events sent after it
 * subscribes. subscribe also records each Disposable, and unSubscribe drops the recorded ones that
 * have been disposed.
 */
package com.evmetro.lib.rxbus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 事件总线：send 发出事件，subscribe 按类型在主线程接收
 */
public class RxBus {

    /**
     * volatile is needed for the double-checked lock in getInstance, so other threads see a fully
     * built bus.
     */
    private static volatile RxBus sInstance;

    /**
     * toSerialized lets several threads call onNext at once without breaking the subject's
     * one-at-a-time contract.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final List<Disposable> mDisposables = new ArrayList<>();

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
        synchronized (this) {
            // Locked because subscribe can run on several threads while unSubscribe iterates the
            // same list.
            mDisposables.add(disposable);
        }
        return disposable;
    }

    /**
     * 订阅者各自 dispose 自己的订阅（subscribe 的返回值）；这里只丢掉已取消的订阅，不影响别处的订阅
     */
    public synchronized void unSubscribe() {
        for (Iterator<Disposable> it = mDisposables.iterator(); it.hasNext(); ) {
            if (it.next().isDisposed()) {
                it.remove();
            }
        }
    }
}
