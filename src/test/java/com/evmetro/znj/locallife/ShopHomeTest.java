package com.evmetro.znj.locallife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.map.MapView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.shop.ShopAllGoodsAdapter;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;

import com.evmetro.znj.locallife.shop.introduce.ShopIntroduceActivity;
import com.evmetro.znj.locallife.shop.map.LocationMapActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.search.ui.SearchShopActivity;
import com.evmetro.znj.util.RetrofitManager;
import com.google.gson.JsonObject;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The shop home, opened from a product detail's store entry: the shop, its new and hot goods, all goods sorted, the in-shop search. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void storeOpensTheShopWithItsGoodsSortedByPrice() throws Exception {
        // Index 2 is list position 12 (FIRST_HOT_RECOMMEND 10 + 2).
        GoodsDetailActivity detail = Shopping.openHotRecommend(2);
        Screens.click(detail.findViewById(R.id.detail_store));
        ShopHomeActivity shop = Screens.next(detail);
        assertTrue(Screens.waitFor(() -> Screens.shows(shop, "鼓楼区中山北路 88 号")));
        assertTrue(Screens.shows(shop.findViewById(R.id.shop_new_layout), "南京云锦书签"));
        assertTrue(Screens.shows(shop.findViewById(R.id.shop_hot_layout), "雨花茶 250g"));
        // the recommended goods under the header get their rows' height (the shop home's half scrolls)
        RecyclerView recommended = (RecyclerView) shop.findViewById(R.id.shop_home_fragment_mRecyclerView);
        assertTrue(Screens.waitFor(() -> recommended.getChildCount() > 0));
        assertTrue(recommended.getHeight() >= recommended.getChildAt(0).getHeight());

        RecyclerView all = ((PullToRefreshRecyclerView) shop.findViewById(R.id.shop_allgoods_fragment_rv)).getRefreshableView();
        ShopAllGoodsAdapter adapter = (ShopAllGoodsAdapter) all.getAdapter();
        // Both of the shop's goods must be in the list before the sort is tapped, or the first row
        // would prove nothing.
        assertTrue(Screens.waitFor(() -> adapter.getItemCount() == 2));
        // the sort bar's 价格: rising first
        View price = Shopping.find(shop.getWindow().getDecorView(), "价格");
        // A zero-size label could not be tapped by a user, even though a click in code would still
        // reach it.
        assertTrue(price.getWidth() > 0 && price.getHeight() > 0);
        // the sort bar lies above the list it sorts
        assertTrue(shop.findViewById(R.id.shop_radio_layout).getBottom() <= shop.findViewById(R.id.shop_allgoods_fragment_rv).getTop());
        Screens.click(price);
        // First tap, rising: the cheaper bookmark comes first.
        assertTrue(Screens.waitFor(() -> "南京云锦书签".equals(adapter.getItem(0).getName())));
        Screens.click(price);
        // Second tap, falling: the tea comes first.
        assertTrue(Screens.waitFor(() -> "雨花茶 250g".equals(adapter.getItem(0).getName())));
        // Sorting reorders the goods and never drops one.
        assertEquals(2, adapter.getItemCount());
        // the shop's name opens its intro, the toolbar's search icon the in-shop search
        Screens.click(shop.findViewById(R.id.shop_home_name));
        // getNextStartedActivity takes the intro's intent off the shadow's queue without creating
        // the screen. Only the target class is checked here.
        assertEquals(ShopIntroduceActivity.class.getName(), Shadows.shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        Screens.click(shop.findViewById(R.id.toolbar).findViewById(R.id.toolbar_right2));
        SearchShopActivity search = Screens.next(shop);
        // an empty keyword lists all the shop's goods, a keyword those whose name holds it; a row opens its detail
        EditText edit = (EditText) search.findViewById(R.id.search_home_edit);
        Shadows.shadowOf(search).setCurrentFocus(edit);
        // No text was set, so this searches with an empty keyword.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.search_result_rv);
        assertTrue(Screens.waitFor(() -> found.getAdapter().getItemCount() == 2));
        edit.setText("云锦");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Screens.waitFor(() -> found.getAdapter().getItemCount() == 1));
        Screens.click(Shopping.goodsRow(found, "南京云锦书签"));
        GoodsDetailActivity goods = Screens.next(search);
        assertTrue(Screens.waitFor(() -> goods.getDetailInfo() != null && Screens.shows(goods, "南京云锦书签")));
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void theMenusMessagesShowsTheUnreadCountTheServerGaveUnderItsIcon() throws Exception {
        Screens.signIn();
        // one of 10001's read system messages is unread again for this test, so there is a count to show
        JsonObject welcome = Screens.pushMessage(2);
        // This changes the server's own message object, which is reset in the finally block so
        // later tests see it read.
        welcome.addProperty("read", 0);
        try {
            // The expected count is asked of the same server the app uses rather than fixed, so
            // other unread messages in the seed do not break the test.
            int unread = RetrofitManager.getInstance().getLocalLifeService()
                    .hasNotReadMessage("gdmmMsgPushLog", "hasNotRead").blockingFirst().getData().getNotReadNum();
            GoodsDetailActivity detail = Shopping.openHotRecommend(2);
            Screens.click(detail.findViewById(R.id.detail_store));
            ShopHomeActivity shop = Screens.next(detail);
            View toolbar = shop.findViewById(R.id.toolbar);
            assertTrue(Screens.waitFor(() -> Screens.shows(toolbar.findViewById(R.id.toolbar_message_num), String.valueOf(unread))));
            Screens.click(toolbar.findViewById(R.id.toolbar_right));
            // The menu is a popup window outside the activity's view tree, so it is reached
            // through the application's shadow.
            View menu = Shadows.shadowOf(shop.getApplication()).getLatestPopupWindow().getContentView();
            View messages = Shopping.find(menu, "消息");
            // The count badge is a sibling of the 消息 label, found through the label's parent row.
            assertTrue(Screens.shows(((View) messages.getParent()).findViewById(R.id.pop_item_point_iv), String.valueOf(unread)));
            // The popup must fit within the screen's width, not spill off its edge.
            assertTrue(Shopping.withinTheScreen(menu.findViewById(R.id.rigth_pop_layout)));
            assertTrue(Screens.noLoadingLeft());
        } finally {
            welcome.addProperty("read", 1);
        }
    }

    @Test
    public void theCornerButtonBringsTheScrolledPageBackToItsTop() throws Exception {
        GoodsDetailActivity detail = Shopping.openHotRecommend(2);
        Screens.click(detail.findViewById(R.id.detail_store));
        ShopHomeActivity shop = Screens.next(detail);
        View page = shop.findViewById(R.id.shop_home_scroll);
        // The scroll is retried inside the wait until it moves the page, because before the
        // content loads there is nothing to scroll.
        assertTrue(Screens.waitFor(() -> {
            page.scrollTo(0, page.getHeight());
            return page.getScrollY() > 0;
        }));
        View fab = shop.findViewById(R.id.fab);
        assertTrue(Shopping.onScreen(fab));
        Screens.click(fab);
        // Checked right after the click, with no wait: the jump to the top is immediate.
        assertEquals(0, page.getScrollY());
        assertTrue(Shopping.onScreen(shop.findViewById(R.id.shop_new_layout)));
        assertTrue(Screens.waitFor(Screens::noLoadingLeft));
    }

    @Test
    public void nameOpensTheShopsIntroWithItsPictureGoodsAddressAndPhones() throws Exception {
        GoodsDetailActivity detail = Shopping.openHotRecommend(2);
        Screens.click(detail.findViewById(R.id.detail_store));
        ShopHomeActivity shop = Screens.next(detail);
        assertTrue(Screens.waitFor(() -> Screens.shows(shop, "金陵茶庄")));
        Screens.click(shop.findViewById(R.id.shop_home_name));
        ShopIntroduceActivity intro = Screens.next(shop);
        assertTrue(Screens.shows(intro, "商家介绍"));
        // A controller on the drawee view means an image was set on the logo.
        assertTrue(((SimpleDraweeView) intro.findViewById(R.id.supplier_logo)).hasController());
        assertTrue(Screens.shows(intro, "金陵茶庄"));
        assertTrue(Screens.shows(intro, "在售商品 2 件"));
        assertTrue(Screens.shows(intro, "鼓楼区中山北路 88 号"));
        // Both phone numbers are shown as one text, joined by a comma.
        assertTrue(Screens.shows(intro, "025-86601234,13951000033"));
        assertTrue(Screens.waitFor(Screens::noLoadingLeft));
    }

    @Test
    public void addressOpensTheMapCentredOnTheShop() throws Exception {
        GoodsDetailActivity detail = Shopping.openHotRecommend(2);
        Screens.click(detail.findViewById(R.id.detail_store));
        ShopHomeActivity shop = Screens.next(detail);
        assertTrue(Screens.waitFor(() -> Screens.shows(shop, "鼓楼区中山北路 88 号")));
        // The phone state and location permissions are granted before the map screen opens.
        Shadows.shadowOf(shop.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Screens.click(shop.findViewById(R.id.shop_home_address));
        LocationMapActivity map = Screens.next(shop);
        LatLng centre = ((MapView) map.findViewById(R.id.location_map_view)).getMap().getMapStatus().target;
        // The map's centre must match the shop's coordinates within 1e-6 degrees.
        assertEquals(32.0731, centre.latitude, 1e-6);
        assertEquals(118.7713, centre.longitude, 1e-6);
        assertTrue(Screens.shows(map, "商家位置"));
        assertTrue(Screens.shows(map, "金陵茶庄"));
        assertTrue(Screens.shows(map, "鼓楼区中山北路 88 号"));
        assertTrue(Screens.shows(map, "025-86601234,13951000033"));
        assertTrue(Screens.waitFor(Screens::noLoadingLeft));
    }

    @Test
    public void aHotShopRowOnTheLocalLifeTabOpensThatShopsHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        RecyclerView list = ((PullToRefreshRecyclerView) main.findViewById(R.id.ptr_local_life)).getRefreshableView();
        // Scrolling to position 8 brings the hot shops block into the laid-out rows so goodsRow
        // can find it.
        list.scrollToPosition(8);
        Screens.idle();
        View hot = Shopping.goodsRow(list, "热门商家");
        Screens.click(Shopping.goodsRow((RecyclerView) hot.findViewById(R.id.hot_seller_recycler), "南京大牌档"));
        // The hot shop row passes through one screen before the shop home, so next is taken twice.
        ShopHomeActivity shop = Screens.next(Screens.next(main));
        assertTrue(Screens.waitFor(() -> Screens.shows(shop.findViewById(R.id.shop_home_name), "南京大牌档")));
        assertTrue(Screens.waitFor(Screens::noLoadingLeft));
        // it opens at its top: its name and 最新上架 whole on screen
        assertTrue(Shopping.onScreen(shop.findViewById(R.id.shop_home_name)));
        assertTrue(Shopping.onScreen(Shopping.find(shop.findViewById(R.id.shop_new_layout), "最新上架")));
    }
}
