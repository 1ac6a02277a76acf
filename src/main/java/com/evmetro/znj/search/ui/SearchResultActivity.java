/*
 * Shows goods that match a keyword in a list or a two-column grid. The presenter built here is
 * shared with the radio layout, and its searchGoods results arrive through showContent, which
 * updates the adapter and toggles the empty view. A new keyword from the title layout and a new
 * sort from the radio layout each call refreshPage and search again with the current keyword and
 * sort. Tapping an item opens product detail by its goods id.
 */
package com.evmetro.znj.search.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopAllGoodsAdapter;
import com.evmetro.znj.locallife.shop.ShopRadioLayout;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.search.widget.ResultRadioLayout;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * 搜索结果：intent_key_string 为关键字；排序见 ResultRadioLayout；点击商品进入商品详情
 */
public class SearchResultActivity extends BaseActivity<SearchResultContract.Presenter> implements SearchResultContract.View,
        ResultHomeTitleLayout.ResultHomeTitleEventListener, ShopRadioLayout.ListChangeListener, ItemClickSupport.OnItemClickListener {

    private String keyWord;
    /**
     * Sort code sent with every search; it starts at 2 and is replaced by each value
     * onSelectChange receives.
     */
    private int sort = 2;
    private SearchResultPresenter mSearchPresenter;
    private ShopAllGoodsAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void parserIntent() {
        // If the extra is missing, keyWord stays null and that null is shown and searched.
        keyWord = getIntent().getStringExtra("intent_key_string");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultHomeTitleLayout titleLayout = (ResultHomeTitleLayout) findViewById(R.id.search_title_layout);
        titleLayout.setTypeVisible(false);
        titleLayout.setKeyWord(keyWord);
        titleLayout.setEventListener(this);
        mSearchPresenter = new SearchResultPresenter(this);
        // One presenter instance serves both the base activity and the radio layout, so sort
        // changes and searches go through the same object.
        setPresenter(mSearchPresenter);
        ResultRadioLayout radioLayout = (ResultRadioLayout) findViewById(R.id.search_result_radio_layout);
        radioLayout.setPresenter(mSearchPresenter);
        radioLayout.setListChangeListener(this);
        mAdapter = new ShopAllGoodsAdapter(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.search_result_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mSearchPresenter.searchGoods(keyWord, sort);
    }

    @Override
    public void showContent(List<ProductInfo> list, boolean isAppend) {
        if (isAppend) {
            mAdapter.appendAll(list);
        } else {
            mAdapter.addAll(list);
        }
        // Visibility depends on everything in the adapter after the update, not on this page
        // alone, so an empty appended page leaves the list visible.
        boolean empty = mAdapter.getAll().isEmpty();
        findViewById(R.id.search_result_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        Bundle bundle = new Bundle();
        // Looks the item up by adapter position; its goods id is the only value passed to product
        // detail.
        bundle.putInt("intent_key_goods_id", mAdapter.getItem(position).getGoodsId());
        NavigationUtil.toProductDetail(this, bundle);
    }

    @Override
    public void cancelClick() {
        finish();
    }

    @Override
    public void inputSearchKey(String keyWord) {
        this.keyWord = keyWord;
        // Resets the presenter through refreshPage before searching with the new keyword and the
        // current sort.
        mSearchPresenter.refreshPage();
        mSearchPresenter.searchGoods(keyWord, sort);
    }

    @Override
    public void onChange(int orientation) {
        // Orientation 0 selects the one-column list and any other value the two-column grid;
        // setting the adapter again makes the RecyclerView rebuild its rows in the new mode.
        mAdapter.setList(orientation == 0);
        mRecyclerView.setLayoutManager(orientation == 0 ? new LinearLayoutManager(this) : new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onSelectChange(int select) {
        sort = select;
        mSearchPresenter.refreshPage();
        mSearchPresenter.searchGoods(keyWord, sort);
    }

    @Override
    protected void onDestroy() {
        // Ends the presenter's subscriptions before the activity is destroyed.
        mSearchPresenter.unSubscribe();
        super.onDestroy();
    }
}
