/*
 * Supplies pager pages in which every page is a new ForumModuleDetailFragment. The tab titles come
 * from the list given to the constructor, and the size of that list sets how many pages exist.
 */
package com.evmetro.znj.community.forum.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.community.forum.ui.ForumModuleDetailFragment;

import java.util.List;

/**
 * 版块主页的三个帖子列表页：1 最新发表，2 最新回复，3 推荐
 */
public class ForumHomePageAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;

    /**
     * The titles list is stored by reference, so later changes to it change getCount and the
     * titles.
     */
    public ForumHomePageAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Page types are 1-based: position 0 builds type 1 and position 2 builds type 3.
        return ForumModuleDetailFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
