/*
 * Builds ViewPager pages from a list of titles. Each title picks which fragment FragmentFactory
 * creates, and the same title is shown as the page label. setTitle must be called before the pager
 * asks for pages.
 */
package com.evmetro.znj.radio.broadcast;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.radio.broadcast.factory.FragmentFactory;

import java.util.ArrayList;

public class FmVpAdapter extends FragmentPagerAdapter {

    private static final String TV = "电视";
    private static final String LIVE = "直播";
    /**
     * Held by reference, not copied, so the caller's list is the one read by every page lookup.
     */
    private ArrayList<String> mTitle;

    public FmVpAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        String title = mTitle.get(position);
        BaseFragment fragment;
        // Example mapping: titles [A, TV, LIVE] give factory kinds 0, 1 and 2. Any title other
        // than the two constants gets kind 0.
        switch (title) {
            case TV:
                fragment = FragmentFactory.createFragment(1);
                break;
            case LIVE:
                fragment = FragmentFactory.createFragment(2);
                break;

            default:
                fragment = FragmentFactory.createFragment(0);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Reports zero pages until setTitle is called, so the pager never asks getItem or
        // getPageTitle for a position in a null list.
        if (mTitle == null) {
            return 0;
        }
        return mTitle.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }

    public void setTitle(ArrayList<String> title) {
        mTitle = title;
    }
}
