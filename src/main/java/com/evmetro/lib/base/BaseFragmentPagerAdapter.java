package com.evmetro.lib.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public abstract class BaseFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    private final List<T> mDataList;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<T> dataList) {
        super(fm);
        mDataList = dataList;
    }

    public T get(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
