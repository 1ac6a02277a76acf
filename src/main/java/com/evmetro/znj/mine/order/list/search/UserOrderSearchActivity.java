/*
 * Hosts the order search flow, switching between the keyword history list and the search result
 * list in one container. A keyword comes either from the editor's search action or from a tap on a
 * history entry. Both routes save the keyword to Realm, show the result fragment and the toolbar,
 * start the query with that keyword, and close the keyboard. The two fragments are created once
 * and found again by tag after the activity is recreated.
 */
package com.evmetro.znj.mine.order.list.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.list.UserOrderListFragment;
import com.evmetro.znj.util.Util;

public class UserOrderSearchActivity extends BaseActivity implements TextView.OnEditorActionListener,
        UserOrderSearchHistoryFragment.ItemClickListener {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.order_search_history_container)
    FrameLayout mContainer;


    private UserOrderSearchHistoryFragment searchHistoryFragment;
    private UserOrderListFragment userOrderListFragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_search);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar stays hidden while the history list is shown, and showSearchResultList makes
        // it visible.
        mToolbar.setVisibility(View.GONE);
        mToolbar.setTitle(R.string.search_result);
        if (savedInstanceState == null) {
            searchHistoryFragment = UserOrderSearchHistoryFragment.newInstance();
            // Status -1 marks the list as the search-result instance, and the list fragment keeps
            // that value unchanged when it maps statuses.
            userOrderListFragment = UserOrderListFragment.newInstance(-1);
            // Both fragments are added to the same container, and the result list starts hidden
            // behind the history list.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.order_search_history_container, searchHistoryFragment, "order_search_history")
                    .add(R.id.order_search_history_container, userOrderListFragment, "order_search_list")
                    .hide(userOrderListFragment)
                    .show(searchHistoryFragment)
                    .commit();
        } else {
            // After a restore the fragment manager already holds both fragments, so they are
            // looked up by their tags instead of being added a second time.
            searchHistoryFragment = (UserOrderSearchHistoryFragment) getSupportFragmentManager()
                    .findFragmentByTag("order_search_history");
            userOrderListFragment = (UserOrderListFragment) getSupportFragmentManager()
                    .findFragmentByTag("order_search_list");
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The text is trimmed first, so input made only of spaces counts as empty and is ignored.
        showSearchResultFragment(textView.getText().toString().trim());
        Util.hideSoftInputWindow(this);
        // Returning false leaves the editor action unconsumed.
        return false;
    }

    @Override
    public void onItemClick(String keyword) {
        showSearchResultFragment(keyword);
        Util.hideSoftInputWindow(this);
    }

    private void showSearchResultFragment(String keyword) {
        // An empty keyword does nothing: it is not saved, the view does not switch, and no query
        // runs.
        if (!StringUtils.isEmpty(keyword)) {
            insertKeywordToDb(keyword);
            showSearchResultList();
            userOrderListFragment.onSearchOrder(keyword);
        }
    }

    private void insertKeywordToDb(String keyword) {
        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setKeyword(keyword);
        Util.getRealmHelper().insertOrderSearchKeyword(searchInfo);
    }

    public void showSearchResultList() {
        mToolbar.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .hide(searchHistoryFragment)
                .show(userOrderListFragment)
                .commit();
    }
}
