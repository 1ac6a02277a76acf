/*
 * Searches shops by keyword and lists them as inflated rows in a LinearLayout, each opening its
 * shop's home page when tapped. The keyword comes from the intent for the first search and from
 * inputSearchKey for later ones; either way ShopResultPresenter fetches and calls showContent back
 * on this activity, which clears the rows first or appends to them.
 */
package com.evmetro.znj.search.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * 搜索店铺的结果：intent_key_string 为关键字；点击店铺进入店铺首页
 */
public class ShopResultActivity extends BaseActivity<ShopResultContract.Presenter> implements ShopResultContract.View,
        ResultHomeTitleLayout.ResultHomeTitleEventListener {

    private String keyWord;
    private ShopResultPresenter mShopPresenter;
    private LinearLayout mShopList;

    @Override
    protected void parserIntent() {
        keyWord = getIntent().getStringExtra("intent_key_string");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and keyWord are used right after super.onCreate, so both must already be set
        // by then; the first search starts here without waiting for input.
        super.onCreate(savedInstanceState);
        ResultHomeTitleLayout titleLayout = (ResultHomeTitleLayout) findViewById(R.id.search_title_layout);
        titleLayout.setTypeVisible(false);
        titleLayout.setKeyWord(keyWord);
        titleLayout.setEventListener(this);
        mShopList = (LinearLayout) findViewById(R.id.search_shop_list);
        mShopPresenter = new ShopResultPresenter(this, this);
        // Registered with the base activity as well as kept in mShopPresenter for direct calls.
        setPresenter(mShopPresenter);
        mShopPresenter.searchShopByKeyword(keyWord);
    }

    @Override
    public void showContent(List<ShopInfoBean> list, boolean isAppend) {
        // Without the append flag the old rows are removed, so a new search shows only its own
        // results.
        if (!isAppend) {
            mShopList.removeAllViews();
        }
        // The loop variable is final so each row's click listener keeps its own shop.
        for (final ShopInfoBean shop : list) {
            // Inflating with the parent but attachToRoot false gives the row the container's
            // layout params while addView below does the attaching.
            View item = LayoutInflater.from(this).inflate(R.layout.item_search_shop, mShopList, false);
            ((TextView) item.findViewById(R.id.item_search_shop_name)).setText(shop.getShopName());
            ((TextView) item.findViewById(R.id.item_search_shop_address)).setText(shop.getAddress());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_store_id", shop.getShopId());
                    NavigationUtil.toShopHome(ShopResultActivity.this, bundle);
                }
            });
            mShopList.addView(item);
        }
        // The empty view follows the total row count, so an empty appended page leaves existing
        // rows visible and the empty view hidden.
        findViewById(R.id.search_result_empty).setVisibility(mShopList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void cancelClick() {
        finish();
    }

    @Override
    public void inputSearchKey(String keyWord) {
        // The keyword is stored and the page reset before searching, so the new search starts from
        // its first page.
        this.keyWord = keyWord;
        mShopPresenter.refreshPage();
        mShopPresenter.searchShopByKeyword(keyWord);
    }

    @Override
    protected void onDestroy() {
        mShopPresenter.unSubscribe();
        super.onDestroy();
    }
}
