/*
 * Supplies a two-page tab pager: page 0 holds all tags and page 1 holds the tags the user has
 * earned. Each position maps to a fresh fragment and a string title.
 */
package com.evmetro.znj.mine.tag.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.tag.ui.AllTagsFragment;
import com.evmetro.znj.mine.tag.ui.TagsUserGotFragment;
import com.evmetro.znj.util.Util;

public class TagsPagerAdapter extends FragmentPagerAdapter {

    public TagsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Fixed at two pages; any position other than 0 in the methods below is treated as the
        // second page.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? Util.getString(R.string.mine_all_tags) : Util.getString(R.string.mine_tags_got);
    }

    @Override
    public Fragment getItem(int position) {
        // getItem builds a new fragment when the pager asks for one.
        return position == 0 ? AllTagsFragment.newInstance() : TagsUserGotFragment.newInstance();
    }
}
