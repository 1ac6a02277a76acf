/*
 * Creates the fragment for a tab position on its first request and caches it in a static sparse
 * array. Later calls for the same position return that same instance for as long as the class
 * stays loaded.
 */
package com.evmetro.znj.radio.broadcast.factory;

import android.support.v4.util.SparseArrayCompat;

import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.radio.broadcast.BroadCastingFragment;
import com.evmetro.znj.radio.broadcast.LiveRadioFragment;
import com.evmetro.znj.radio.broadcast.TVFragment;

public class FragmentFactory {
    private static SparseArrayCompat<BaseFragment> mBaseFragments;

    static {
        mBaseFragments = new SparseArrayCompat<>();
    }

    public static BaseFragment createFragment(int position) {
        BaseFragment baseFragment = mBaseFragments.get(position);
        if (baseFragment == null) {
            // Positions other than 0, 1 and 2 match no case, so null is cached and returned for
            // them.
            switch (position) {
                case 0:
                    baseFragment = BroadCastingFragment.newInstance();
                    break;
                case 1:
                    baseFragment = TVFragment.newInstance();
                    break;
                case 2:
                    baseFragment = LiveRadioFragment.newInstance();
                    break;
            }
            mBaseFragments.put(position, baseFragment);
        }
        return baseFragment;
    }
}
