/*
 * Delays fetchData until the view exists and the fragment is visible to the user, and runs it at
 * most once per view lifetime unless forced. onActivityCreated and setUserVisibleHint each update
 * their flag and then try the fetch, so whichever of the two comes last triggers it.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.lib.base.BasePresenter;

/**
 * 懒加载：界面创建完成且对用户可见时才加载数据
 */
public abstract class LazyFragment<T extends BasePresenter> extends BaseFragment<T> {

    protected boolean isViewInitiated;

    protected boolean isVisibleToUser;

    protected boolean isDataInitiated;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        // The visibility hint can arrive before the view exists, so it is read again here once the
        // view is ready.
        isVisibleToUser = getUserVisibleHint();
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
        // Clearing both flags means a recreated view fetches again.
        isDataInitiated = false;
    }

    public abstract void fetchData();

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // For example, when the fragment is visible and the view is ready but data is already
        // loaded, this returns false unless forceUpdate is true. The flag is set only after
        // fetchData returns, so an exception from fetchData leaves it false.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            isDataInitiated = true;
            return true;
        }
        return false;
    }
}
