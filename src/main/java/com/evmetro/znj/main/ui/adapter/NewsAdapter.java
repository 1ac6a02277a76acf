/*
 * Serves one news category per ViewPager page, using each category's name as the tab title and its
 * id to create that page's NewsChildFragment.
 */
package com.evmetro.znj.main.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.ui.fragment.NewsChildFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends FragmentPagerAdapter {

    protected List<NewsCategory> items = new ArrayList<>();

    public NewsAdapter(FragmentManager fm, List<NewsCategory> data) {
        super(fm);
        // A null or empty list gives zero pages. The elements are copied into items, so later
        // changes to the caller's list do not change the page count.
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
        }
    }

    public int getCount() {
        return items.size();
    }

    public NewsCategory get(int position) {
        return items.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return get(position).getCatName();
    }

    @Override
    public Fragment getItem(int position) {
        return NewsChildFragment.newInstance(get(position).getCatId());
    }
}
