/*
 * Shows a shop's home page: a header with two product lists, and below it a two-column grid of the
 * shop's recommended goods. The grid adapter is built in onViewCreated. showContent fills both the
 * header and the grid from one ShopInfoBean, so it must be called only after the view exists.
 */
package com.evmetro.znj.locallife.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;

/**
 * 店铺首页：最新上架、热门推荐和店铺的推荐商品
 */
public class ShopHomeFragment extends BaseFragment {

    @BindView(R.id.shop_home_fragment_mRecyclerView)
    RecyclerView shopHomeRecyclerView;
    @BindView(R.id.fab)
    ImageView fabButton;

    private ShopAllGoodsAdapter mAdapter;

    public static ShopHomeFragment newInstance() {
        return new ShopHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ShopAllGoodsAdapter(getContext());
        mAdapter.setList(false);
        shopHomeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        shopHomeRecyclerView.setAdapter(mAdapter);
    }

    public void showContent(ShopInfoBean shopInfoBean) {
        ShopHomeHeaderLayout header = (ShopHomeHeaderLayout) getView().findViewById(R.id.shop_home_header);
        // The header's new list is the latest goods and its hot list is the recommend list; the
        // same recommend list also fills the grid below.
        header.showContent(new ShopHomeHeader(shopInfoBean.getLastGoodsList(), shopInfoBean.getRecommendList()));
        mAdapter.addAll(shopInfoBean.getRecommendList());
    }

    @OnClick(R.id.fab)
    public void backTop() {
        // Scrolls the outer scroll container, not the RecyclerView, back to the top.
        getView().findViewById(R.id.shop_home_scroll).scrollTo(0, 0);
    }
}
