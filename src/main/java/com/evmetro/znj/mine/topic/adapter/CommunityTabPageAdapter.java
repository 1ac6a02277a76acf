/*
 * Supplies the pages of a tabbed pager. Tab titles and the page count come from the list given to
 * the constructor. The pager asks getItem for each page's fragment, which builds the posts list
 * for the first page and the replies list for the second.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.evmetro.znj.mine.topic.ui.CommunityMyPostFragment;
import com.evmetro.znj.mine.topic.ui.CommunityMyReplyFragment;

import java.util.List;

public class CommunityTabPageAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;
    private View mCurrentView;

    public CommunityTabPageAdapter(FragmentManager fm, @NonNull List<String> titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 leave this null.
        Fragment fragment = null;
        if (position == 0) {
            fragment = CommunityMyPostFragment.newInstance();
        } else if (position == 1) {
            fragment = CommunityMyReplyFragment.newInstance();
        }
        return fragment;
    }

}
