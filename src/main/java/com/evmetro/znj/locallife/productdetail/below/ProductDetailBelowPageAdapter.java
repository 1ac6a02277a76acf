/*
 * Supplies the page fragments and tab titles for the product detail pager. Position 1 gives the
 * recommendation list, and every other position gives the graphic detail. The titles are the
 * strings passed to the constructor. The adapter also tracks the view of the page currently shown,
 * for callers that work with the IndicatorPagerAdapter interface.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.lib.base.BaseFragmentPagerAdapter;
import com.evmetro.lib.widget.slidinguppanel.IndicatorPagerAdapter;

import java.util.List;

public class ProductDetailBelowPageAdapter extends BaseFragmentPagerAdapter<String> implements IndicatorPagerAdapter {

    private View mCurrentView;
    public ProductDetailBelowPageAdapter(FragmentManager fm, List<String> dataList) {
        super(fm, dataList);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager passes whatever object instantiateItem produced, which can be a View or a
        // Fragment. For a Fragment, getView can be null if the fragment's view does not exist yet.
        if (object instanceof View) {
            mCurrentView = (View) object;
        } else if (object instanceof Fragment) {
            mCurrentView = ((Fragment) object).getView();
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return GraphicDetailFragment.newInstance();
            case 1:
                return HotSellingRecommendFragment.newInstance();
            // Any position other than 0 or 1 also gets a GraphicDetailFragment.
            default:
                return GraphicDetailFragment.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return get(position);
    }

    @Override
    public View getCurrentView() {
        return mCurrentView;
    }
}
