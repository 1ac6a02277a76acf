/*
 * A single Robolectric test drives the local life tab's search. A goods keyword lists the matching
 * goods, which are then sorted by sales, switched to the grid and opened. A keyword with no match
 * shows the empty state, and switching the search type to shops opens a shop. The search helper
 * types into the search home's edit field and fires the keyboard's search action. Each search
 * starts a new result activity from the same search home.
 */
package com.evmetro.znj.locallife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopAllGoodsAdapter;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.search.ui.SearchHomeActivity;
import com.evmetro.znj.search.ui.SearchResultActivity;
import com.evmetro.znj.search.ui.ShopResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The local life tab's search box: a keyword lists the matching goods or shops; one matching nothing shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    private static void search(SearchHomeActivity home, String keyword) {
        EditText edit = (EditText) home.findViewById(R.id.search_home_edit);
        // The shadow marks the edit as the activity's focused view before the search action is
        // sent.
        Shadows.shadowOf(home).setCurrentFocus(edit);
        edit.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH runs the edit's action listener the way the
        // keyboard's search key would. Screens.idle() then runs the work it posts.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle();
    }

    @Test
    public void keywordListsMatchingGoodsAndShopsOrTheEmptyState() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup ad is closed first, so the tap reaches the search box.
        Screens.closePopupAd(main);
        Screens.click(main.findViewById(R.id.search_input_box));
        SearchHomeActivity home = Screens.next(main);

        search(home, "鸭");
        SearchResultActivity goods = Screens.next(home);
        RecyclerView list = (RecyclerView) goods.findViewById(R.id.search_result_rv);
        ShopAllGoodsAdapter adapter = (ShopAllGoodsAdapter) list.getAdapter();
        // Results arrive from the server, so the adapter is polled until it has items.
        assertTrue(Screens.waitFor(() -> !adapter.getAll().isEmpty()));
        List<String> names = new ArrayList<>();
        for (ProductInfo info : adapter.getAll()) {
            names.add(info.getName());
        }
        // The exact list is compared in the adapter's order, so an extra match or a change in the
        // default order fails.
        assertEquals(Arrays.asList("桂花盐水鸭（半只）", "鸭血粉丝汤套餐", "盐水鸭秒杀礼盒"), names);
        // sorted by sales: the soup set sells most; each row shows its goods' name and price
        Screens.click(goods.findViewById(R.id.result_radio_btn_1));
        // After the sales sort the first item changes, and its row shows its price.
        assertTrue(Screens.waitFor(() -> "鸭血粉丝汤套餐".equals(adapter.getItem(0).getName())));
        assertTrue(Screens.shows(Shopping.goodsRow(list, "鸭血粉丝汤套餐"), "29.9"));
        // the grid toggle (first-commit ResultRadioLayout starts at grid, so its first tap asks for the list): a cell per goods found
        Screens.click(goods.findViewById(R.id.result_radio_btn_4));
        Screens.click(goods.findViewById(R.id.result_radio_btn_4));
        View cell = Shopping.goodsRow(list, "桂花盐水鸭（半只）");
        // Only the grid's cell layout has the tag group view.
        assertTrue(cell.findViewById(R.id.item_hot_selling_taggroup) != null);
        // Three children means one cell for each goods found.
        assertEquals(3, list.getChildCount());
        Screens.click(cell);
        GoodsDetailActivity detail = Screens.next(goods);
        assertTrue(Screens.waitFor(() -> detail.getDetailInfo() != null && Screens.shows(detail, "桂花盐水鸭（半只）")));

        search(home, "不存在的商品");
        SearchResultActivity none = Screens.next(home);
        // A new result screen for the second keyword shows its empty view along with the message.
        assertTrue(Screens.waitFor(() -> none.findViewById(R.id.search_result_empty).getVisibility() == View.VISIBLE));
        assertTrue(Screens.shows(none, "没有找到相关结果"));

        // Tapping the type label switches the search to shops, so the same keyword now opens
        // ShopResultActivity.
        Screens.click(home.findViewById(R.id.search_home_type_tv));
        search(home, "鸭");
        ShopResultActivity shops = Screens.next(home);
        assertTrue(Screens.waitFor(() -> Screens.shows(shops, "韩复兴鸭子店")));
        assertTrue(Screens.shows(shops, "秦淮区中华路 112 号"));
        // A shop whose name lacks the keyword is not listed.
        assertTrue(!Screens.shows(shops, "金陵茶庄"));
        Screens.click(((ViewGroup) shops.findViewById(R.id.search_shop_list)).getChildAt(0));
        ShopHomeActivity shop = Screens.next(shops);
        // The first row opens the matching shop's home page, which shows the same address as the
        // result row.
        assertTrue(Screens.waitFor(() -> Screens.shows(shop, "秦淮区中华路 112 号")));
        assertTrue(Screens.waitFor(Screens::noLoadingLeft));
    }
}
