/*
 * Backs a two-page pager: position 0 shows all medals and position 1 shows received medals. Both
 * fragments are created together on the first getItem call and share one MedalPresenter built with
 * both of them. The page count and titles come from the titles list.
 */
package com.evmetro.znj.mine.medal.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.mine.medal.presenter.MedalPresenter;
import com.evmetro.znj.mine.medal.ui.AllMedalsFragment;
import com.evmetro.znj.mine.medal.ui.MedalGotFragment;

import java.util.List;

public class MyMedalAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private MedalPresenter presenter;

    private AllMedalsFragment allMedalsFragment;
    private MedalGotFragment medalGotFragment;

    public MyMedalAdapter(FragmentManager fm, @NonNull List<String> titles) {
        super(fm);
        // Must be non-null, since getCount and getPageTitle read it directly.
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // 两个页面共用同一个 presenter
        createFragment();

        // Any position past 1, possible when more than two titles are given, gets an empty
        // Fragment.
        if (position == 0) {
            return allMedalsFragment;
        } else if (position == 1) {
            return medalGotFragment;
        }

        return new Fragment();
    }


    private void createFragment() {
        // A non-null allMedalsFragment means both fragments and the presenter already exist, so
        // repeated getItem calls reuse the same instances.
        if (allMedalsFragment != null) {
            return;
        }

        allMedalsFragment = AllMedalsFragment.newInstance();
        medalGotFragment = MedalGotFragment.newInstance();
        presenter = new MedalPresenter(allMedalsFragment, medalGotFragment);

        // Both fragments receive the same presenter, so a claim made on one page can be reflected
        // through it on the other.
        allMedalsFragment.setPresenter(presenter);
        medalGotFragment.setPresenter(presenter);
    }
}
