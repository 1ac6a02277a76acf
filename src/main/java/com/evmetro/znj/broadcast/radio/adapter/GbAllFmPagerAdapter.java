/*
 * Supplies one GbFmFragment page per GbAllFmInfos entry to a ViewPager, and titles each tab with
 * that entry's name. getItem creates fragments lazily and keeps them in a sparse array keyed by
 * position, so asking again for the same position returns the same instance. The page count and
 * the titles read the same list that was passed to the constructor.
 */
package com.evmetro.znj.broadcast.radio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.evmetro.znj.broadcast.radio.fragment.GbFmFragment;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;

import java.util.List;

/**
 * 广播fm专区
 */
public class GbAllFmPagerAdapter extends FragmentPagerAdapter {

    private List<GbAllFmInfos> mDatas;
    private SparseArrayCompat<GbFmFragment> fragments;
    private  GbFmFragment mGbFmFragment;
    public GbAllFmPagerAdapter(FragmentManager fm, List<GbAllFmInfos> datas) {

        super(fm);
        mDatas = datas;
        // The size is only a capacity hint, but the list must be non-null because size() is called
        // here.
        fragments = new SparseArrayCompat<>(mDatas.size());
    }


    public List<GbAllFmInfos> getDatas() {
        return mDatas;
    }

    @Override
    public Fragment getItem(int position) {
        mGbFmFragment = fragments.get(position);
        if (mGbFmFragment == null) {
            mGbFmFragment = GbFmFragment.newInstance(mDatas.get(position).getFmId());
            fragments.put(position, mGbFmFragment);
        }
        return mGbFmFragment;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return  mDatas.get(position).getName();
    }
}
