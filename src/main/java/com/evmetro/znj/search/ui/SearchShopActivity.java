/*
 * Searches goods inside one shop: the shop id from the intent configures a ShopAllGoodsPresenter,
 * each keyword passed to inputSearchKey resets it to the first page and fetches, and the results
 * fill a RecyclerView whose rows open product detail. The activity is both the presenter's view,
 * receiving pages through showContent, and the title bar's listener, so cancelling just finishes
 * it.
 */
package com.evmetro.znj.search.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopAllGoodsAdapter;
import com.evmetro.znj.locallife.shop.ShopAllGoodsContract;
import com.evmetro.znj.locallife.shop.ShopAllGoodsPresenter;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * 搜索商家：intent_key_store_id 为店铺 id；按关键字搜索店内商品，点击商品进入商品详情
 */
public class SearchShopActivity extends BaseActivity<ShopAllGoodsContract.Presenter> implements ShopAllGoodsContract.View,
        ResultHomeTitleLayout.ResultHomeTitleEventListener, ItemClickSupport.OnItemClickListener {

    private String shopId;
    private ShopAllGoodsPresenter mGoodsPresenter;
    private ShopAllGoodsAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void parserIntent() {
        // Kept as a string here and parsed only in onCreate.
        shopId = getIntent().getStringExtra("intent_key_store_id");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_shop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar, presenter and list are all set up right after super.onCreate, so the
        // layout and shopId must already be in place by then.
        super.onCreate(savedInstanceState);
        ResultHomeTitleLayout titleLayout = (ResultHomeTitleLayout) findViewById(R.id.search_title_layout);
        titleLayout.setTypeVisible(false);
        titleLayout.setEditHint(R.string.search_shop_goods_hint);
        titleLayout.setEventListener(this);
        mGoodsPresenter = new ShopAllGoodsPresenter(this, this);
        // The extra must be a decimal integer string; a missing or non-numeric value makes
        // parseInt throw NumberFormatException here.
        mGoodsPresenter.setShopId(Integer.parseInt(shopId));
        // The sort type is set once here; searches in this screen do not change it.
        mGoodsPresenter.setSortType(1);
        mAdapter = new ShopAllGoodsAdapter(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.search_result_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
    }

    @Override
    public void showContent(List<ProductInfo> infoList, boolean loadmore) {
        // A next page goes after the current items; otherwise the adapter is given the new list
        // through addAll.
        if (loadmore) {
            mAdapter.appendAll(infoList);
        } else {
            mAdapter.addAll(infoList);
        }
        // Visibility follows the adapter's whole content, not this page, so an empty later page
        // keeps the list shown.
        boolean empty = mAdapter.getAll().isEmpty();
        findViewById(R.id.search_result_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadComplete() {
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        Bundle bundle = new Bundle();
        // The click position indexes the adapter directly, so the goods id comes from the tapped
        // row.
        bundle.putInt("intent_key_goods_id", mAdapter.getItem(position).getGoodsId());
        NavigationUtil.toProductDetail(this, bundle);
    }

    @Override
    public void cancelClick() {
        finish();
    }

    @Override
    public void inputSearchKey(String keyWord) {
        mGoodsPresenter.setKeyword(keyWord);
        // Resetting the page before getData makes a new keyword start from the first page instead
        // of continuing the previous search.
        mGoodsPresenter.refreshPage();
        mGoodsPresenter.getData();
    }

    @Override
    protected void onDestroy() {
        mGoodsPresenter.unSubscribe();
        super.onDestroy();
    }
}
