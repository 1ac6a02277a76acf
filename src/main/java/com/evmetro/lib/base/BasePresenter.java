/*
 * Presenter contract: getData, and unSubscribe, which RxPresenter uses to drop its subscriptions.
 */
package com.evmetro.lib.base;

public interface BasePresenter {

    void getData();

    void unSubscribe();
}
