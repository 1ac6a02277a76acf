/*
 * A pager adapter that serves fragments from a caller-supplied list by position, with an optional
 * title list.
 */
package com.evmetro.znj.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页的 Fragment 适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;

    private final List<String> mTitles;

    public TabPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are kept exactly as given, so the page count and items follow the fragment
        // list.
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list makes this throw.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles become null. For example, 3 fragments with 2 titles give null for
        // position 2, and a null title list gives null for every page.
        return mTitles == null || position >= mTitles.size() ? null : mTitles.get(position);
    }
}
