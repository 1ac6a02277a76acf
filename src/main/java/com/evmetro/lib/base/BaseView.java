/*
 * View contract, generic in its presenter type: takes its presenter, toggles loading, reports
 * errors.
 */
package com.evmetro.lib.base;

public interface BaseView<T> {

    void setPresenter(T presenter);

    void showLoading();

    void hideLoading();

    void showErrorCallback(Throwable e);
}
