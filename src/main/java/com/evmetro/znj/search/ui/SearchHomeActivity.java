/*
 * Takes a keyword from the title layout and opens either goods or shop results, depending on a
 * toggle; cancelling closes the page.
 */
package com.evmetro.znj.search.ui;

import android.os.Bundle;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 搜索：输入关键字，按所选类型（商品 / 店铺）打开搜索结果
 */
public class SearchHomeActivity extends BaseActivity implements ResultHomeTitleLayout.ResultHomeTitleEventListener {

    private ResultHomeTitleLayout mTitleLayout;
    /**
     * False means goods; each tap on the type label flips it, and inputSearchKey reads it when a
     * keyword is submitted.
     */
    private boolean isShop;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleLayout = (ResultHomeTitleLayout) findViewById(R.id.search_title_layout);
        mTitleLayout.setEventListener(this);
        findViewById(R.id.search_home_type_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShop = !isShop;
                // Updates the title so it names the type the next search will use.
                mTitleLayout.setTypeName(getString(isShop ? R.string.search_type_shop : R.string.search_type_goods));
            }
        });
    }

    @Override
    public void cancelClick() {
        finish();
    }

    @Override
    public void inputSearchKey(String keyWord) {
        Bundle bundle = new Bundle();
        // The keyword goes under intent_key_string, the key SearchResultActivity reads in
        // parserIntent; this page is not finished, so it stays underneath the results.
        bundle.putString("intent_key_string", keyWord);
        if (isShop) {
            NavigationUtil.toSearchShopResult(this, bundle);
        } else {
            NavigationUtil.toSearchResult(this, bundle);
        }
    }
}
