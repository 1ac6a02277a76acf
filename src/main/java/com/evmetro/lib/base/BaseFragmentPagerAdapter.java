/*
 * Pairs a FragmentPagerAdapter with a list of page data and reads the page count from that list,
 * treating a null list as empty. getFragment finds a page fragment that is already added by
 * rebuilding the tag FragmentPagerAdapter gives it.
 */
package com.evmetro.lib.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.support.v4.view.ViewPager;

import java.util.List;

public abstract class BaseFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    private final FragmentManager mFragmentManager;
    private final List<T> mDataList;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<T> dataList) {
        super(fm);
        mFragmentManager = fm;
        mDataList = dataList;
    }

    public T get(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * 取得 ViewPager 中已经添加的 Fragment（FragmentPagerAdapter 以 "android:switcher:id:position" 为 tag）
     */
    public Fragment getFragment(ViewPager pager, int position) {
        // The tag is built from the pager id and getItemId, so a page that has not been created
        // yet gives null.
        return mFragmentManager.findFragmentByTag("android:switcher:" + pager.getId() + ":" + getItemId(position));
    }
}
