/*
 * Feeds a ViewPager with page titles from the given list, an FMMyTopicFragment at position 0 and
 * an FMMyReplyFragment at position 1.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.mine.topic.ui.FMMyReplyFragment;
import com.evmetro.znj.mine.topic.ui.FMMyTopicFragment;

import java.util.List;

public class ZijinTabPageAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles;

    public ZijinTabPageAdapter(FragmentManager fm, @NonNull List<String> titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public int getCount() {
        // The page count is the number of titles, not the number of positions that getItem maps to
        // fragments.
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position;
        // positions other than 0 and 1 get null.
        if (position == 0) {
            return FMMyTopicFragment.newInstance();
        } else if (position == 1) {
            return FMMyReplyFragment.newInstance();
        }
        return null;
    }
}
