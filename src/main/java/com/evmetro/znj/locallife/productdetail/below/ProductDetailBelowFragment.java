/*
 * Hosts the lower half of the product detail page, which is a ViewPager with a tab strip over two
 * child pages. Page 0 holds the graphic detail and page 1 holds the hot-selling recommendations.
 * The host activity calls onRefreshData and onRefreshHotSellingRecommend when new data arrives,
 * and these forward the data to whichever page fragment exists at that moment. The host must be
 * GoodsDetailActivity, because onRefreshData casts it.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;

import java.util.Arrays;

public class ProductDetailBelowFragment extends BaseFragment {

    @BindView(R.id.product_detail_pager)
    ViewPager mPager;
    @BindView(R.id.product_detail_tablayout)
    TabLayout mTabLayout;

    private ProductDetailBelowPageAdapter mPagerAdapter;

    public static ProductDetailBelowFragment newInstance() {
        return new ProductDetailBelowFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] titles = StringUtils.getStringArray(getContext(), R.array.product_detail_titles);
        // The pager adapter uses the child fragment manager, so the page fragments belong to this
        // fragment. Tab titles come from the product_detail_titles string array.
        mPagerAdapter = new ProductDetailBelowPageAdapter(getChildFragmentManager(), Arrays.asList(titles));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_detail_below;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be set on the pager before setupWithViewPager, so that the tab strip
        // can build its tabs from the adapter's page titles.
        mPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mPager);
        mTabLayout.setTabGravity(0);
    }

    /**
     * Returns early when the activity has no detail yet. The lookup by index 0 relies on
     * ProductDetailBelowPageAdapter.getItem creating a GraphicDetailFragment at position 0. A page
     * that has not been created yet is skipped, and that page loads the detail itself from
     * onViewCreated.
     */
    public void onRefreshData() {
        ProductDetailInfo detailInfo = ((GoodsDetailActivity)getContext()).getDetailInfo();
        if (detailInfo == null) {
            return;
        }
        GraphicDetailFragment fragment = (GraphicDetailFragment) mPagerAdapter
                .getFragment(mPager, 0);
        if (fragment != null) {
            fragment.onRefresh(detailInfo.getDetailStr());
        }
    }

    /**
     * shopInfo must be non-null, because its recommend list is read unconditionally when page 1
     * exists. Index 1 relies on getItem returning a HotSellingRecommendFragment there, so the cast
     * holds.
     */
    public void onRefreshHotSellingRecommend(ShopInfoBean shopInfo) {
        HotSellingRecommendFragment fragment = (HotSellingRecommendFragment) mPagerAdapter
            .getFragment(mPager, 1);
        if (fragment != null) {
            fragment.onRefreshData(shopInfo.getRecommendList());
        }
    }
}
