/*
 * Lists the shop's recommended products in a two-column grid inside the lower half of the product
 * detail page. The adapter is created when the fragment attaches. The first data comes from the
 * host GoodsDetailActivity once the activity is created, and later data is pushed in through
 * onRefreshData by ProductDetailBelowFragment. Tapping a row opens the product detail screen for
 * that product's id.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.utils.recyclerview.SpaceItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class HotSellingRecommendFragment extends BaseRecyclerViewFragment {

    private static final int SPAN_COUNT = 2;
    /**
     * Spacing in dp. createItemDecoration converts it to pixels for the current screen density.
     */
    private static final int SPACE = 5;

    private HotSellingRecommendAdapter mAdapter;

    public static HotSellingRecommendFragment newInstance() {
        return new HotSellingRecommendFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created at attach, so onRefreshData is a no-op on a fragment that has not been attached,
        // since mAdapter is still null.
        mAdapter = new HotSellingRecommendAdapter(context);
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager makeLayoutManager() {
        return new GridLayoutManager(getContext(), SPAN_COUNT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-to-refresh is turned off, because the list is only filled from data that the host
        // already holds.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Cast requires the host to be GoodsDetailActivity. Loading proceeds only when both the
        // detail info and the shop info are present. Otherwise the grid stays empty until
        // ProductDetailBelowFragment.onRefreshHotSellingRecommend supplies the data.
        GoodsDetailActivity activity = (GoodsDetailActivity)getContext();
        if (activity.getDetailInfo() == null) {
            return;
        }
        ShopInfoBean shopInfo = activity.getShopInfo();
        if (shopInfo == null) {
            return;
        }
        onRefreshData(shopInfo.getRecommendList());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The decoration gets the pixel spacing and the same span count as the GridLayoutManager,
        // so that column gaps match the two columns.
        return new SpaceItemDecoration(DensityUtils.dpToPixel(getContext(), SPACE), SPAN_COUNT);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        return mAdapter;
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View itemView) {
        super.onItemClicked(parent, position, itemView);
        // The clicked product's id goes into a Bundle under intent_key_goods_id, which is the key
        // that NavigationUtil.toProductDetail receives with the activity.
        final ProductInfo goods = mAdapter.getItem(position);
        Bundle data = new Bundle();
        data.putInt("intent_key_goods_id", goods.getGoodsId());
        NavigationUtil.toProductDetail(getActivity(), data);
    }

    /**
     * Passes the list to the adapter's addAll and then lets the base class choose between the
     * content view and the empty view.
     */
    public void onRefreshData(List<ProductInfo> mCommodityBeenList) {
        if (mAdapter != null) {
            mAdapter.addAll(mCommodityBeenList);
            super.showContentOrEmptyView();
        }
    }
}
