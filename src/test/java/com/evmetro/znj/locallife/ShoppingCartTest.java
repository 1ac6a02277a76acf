/*
 * Exercises the shopping cart opened from the main screen's local-life cart entry, against a stub
 * server whose cart is seeded per test through Shopping.setCart. The tests cover the grouping by
 * shop, + against server stock, swipe delete, and pull to refresh after the server cart is
 * emptied. They also cover two quick + taps both reaching the server, select-all handing one order
 * per shop to the pay screen, and the area chooser when a bank area's goods are mixed with others.
 * A last test checks the row and bottom-bar layout. Results are read back from the server through
 * Shopping.cartNum and the stub's JSON, not only from the screen.
 */
package com.evmetro.znj.locallife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.shoppingcart.ShoppingCartActivity;
import com.evmetro.znj.locallife.shoppingcart.widget.NumberPickView;
import com.evmetro.znj.main.ui.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The cart, opened from the local life tab: grouped by shop from the server, numbers changed, items deleted, the selected ones paid. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class; every test here then seeds its own cart.
        Screens.startServer();
    }

    /** Signed in with 2002 and 2006 in the cart: the main screen. */
    private static MainActivity mainWithCart() throws Exception {
        Screens.signIn();
        // setCart takes the user then product and count pairs, as cartNum(10001, 2002) and
        // setCart(10001) below show: user 10001 holds products 2002 and 2006 once each.
        Shopping.setCart(10001, 2002, 1, 2006, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup ad is closed first so it does not cover the cart entry.
        Screens.closePopupAd(main);
        return main;
    }

    @Test
    public void cartListsByShopChangesNumbersAndDeletes() throws Exception {
        MainActivity main = mainWithCart();
        Screens.click(main.findViewById(R.id.local_life_cart_container));
        ShoppingCartActivity cart = Screens.next(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(cart, "鸭血粉丝汤套餐")));
        // Both shop names show, so the two products are grouped under separate shops.
        assertTrue(Screens.shows(cart, "南京大牌档"));
        assertTrue(Screens.shows(cart, "金陵茶庄"));
        assertTrue(Screens.shows(cart, "南京云锦书签"));

        // one more: the server's cart holds two
        ViewGroup num = (ViewGroup) Shopping.cartItem(cart, "鸭血粉丝汤套餐").findViewById(R.id.shopping_cart_child_num);
        // The number box's last child is taken as its + control; the server's count goes from 1 to
        // 2.
        Screens.click(num.getChildAt(num.getChildCount() - 1));
        assertTrue(Screens.waitFor(() -> Shopping.cartNum(10001, 2002) == 2));

        // past the stock the server refuses and keeps two
        JsonObject product = Shopping.product(2002);
        // The stock is changed on the stub's own product object, so the server sees it at once; a
        // further + would ask for 3 of a stock of 2.
        product.addProperty("stock", 2);
        try {
            Screens.click(num.getChildAt(num.getChildCount() - 1));
            Thread.sleep(1500);
            // The condition never holds and the result is not checked; the call only lets pending
            // work run before the server's count is read.
            Screens.waitFor(() -> false);
            assertEquals(2, Shopping.cartNum(10001, 2002));
        } finally {
            // Stock is set back to 120 even when an assertion fails, so later tests are not
            // limited by it.
            product.addProperty("stock", 120);
        }

        // swipe an item open and delete it
        SwipeLayout item = (SwipeLayout) Shopping.cartItem(cart, "南京云锦书签");
        item.open();
        Screens.click(item.findViewById(R.id.shopping_cart_del));
        assertTrue(Screens.waitFor(() -> Shopping.cartNum(10001, 2006) == 0 && !Screens.shows(cart, "南京云锦书签")));
        // The deleted item was its shop's only one, so the shop's header leaves with it.
        assertFalse(Screens.shows(cart, "金陵茶庄"));

        // the cart emptied elsewhere: pulled down, it shows nothing left
        Shopping.setCart(10001);
        ((PullToRefreshBase<?>) cart.findViewById(R.id.shopping_cart_recycler)).setRefreshing(true);
        assertTrue(Screens.waitFor(() -> !Screens.shows(cart, "鸭血粉丝汤套餐")));
        // With nothing left, the bottom bar with the total and pay button is hidden.
        assertFalse(cart.findViewById(R.id.shopping_cart_bottom_box).isShown());
        assertTrue(Screens.noLoadingLeft());
    }

    /** + on one item and at once + on another: both numbers reach the server and show in the cart opened again. */
    @Test
    public void quickPlusOnTwoItemsReachesBoth() throws Exception {
        MainActivity main = mainWithCart();
        Screens.click(main.findViewById(R.id.local_life_cart_container));
        ShoppingCartActivity cart = Screens.next(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(cart, "南京云锦书签")));
        // Both taps go out before any wait, so the second request is sent while the first may
        // still be pending.
        for (String title : new String[] {"鸭血粉丝汤套餐", "南京云锦书签"}) {
            ViewGroup num = (ViewGroup) Shopping.cartItem(cart, title).findViewById(R.id.shopping_cart_child_num);
            Screens.click(num.getChildAt(num.getChildCount() - 1));
        }
        // Both counts go from 1 to 2 on the server, so neither tap's request was lost.
        assertTrue(Screens.waitFor(() -> Shopping.cartNum(10001, 2002) == 2 && Shopping.cartNum(10001, 2006) == 2));

        Screens.click(main.findViewById(R.id.local_life_cart_container));
        // A new cart screen reads the counts from the server again, so 2 on each picker shows both
        // changes came back.
        ShoppingCartActivity again = Screens.next(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(again, "南京云锦书签") && Screens.noLoadingLeft()));
        for (String title : new String[] {"鸭血粉丝汤套餐", "南京云锦书签"}) {
            assertEquals(2, ((NumberPickView) Shopping.cartItem(again, title).findViewById(R.id.shopping_cart_child_num)).getCurrentNum());
        }
    }

    @Test
    public void selectedItemsGoToConfirmOrderByShop() throws Exception {
        Screens.signIn();
        // Product 2002 is held twice and 2006 once, so the total covers three pieces at the
        // server's prices.
        Shopping.setCart(10001, 2002, 2, 2006, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        Screens.click(main.findViewById(R.id.local_life_cart_container));
        ShoppingCartActivity cart = Screens.next(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(cart, "南京云锦书签")));

        Screens.click(cart.findViewById(R.id.shopping_cart_select_all_tv));
        assertTrue(Screens.shows(cart, "118.80"));
        Screens.click(cart.findViewById(R.id.shopping_cart_pay_it));
        PayActivity pay = Screens.next(cart);
        // One order entry per shop: the two selected products come from two shops.
        assertEquals(2, pay.getOrderInfoList().size());
        assertTrue(Screens.waitFor(() -> Screens.shows(pay, "南京大牌档") && Screens.shows(pay, "金陵茶庄")));
    }

    /** A bank area's goods checked out with other goods: the chooser lists both areas; the one chosen goes to pay alone. */
    @Test
    public void bankGoodsWithOtherGoodsChooseTheirArea() throws Exception {
        Screens.signIn();
        Shopping.setCart(10001, 2002, 1, 2010, 1);
        JsonObject bankGoods = null;
        // The seeded goods are searched for id 2010, the bank area's product placed in the cart
        // above; the seed must hold it, or bankGoods stays null.
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("locallife").getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsInt() == 2010) {
                bankGoods = e.getAsJsonObject();
            }
        }
        String bankName = bankGoods.get("bankName").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        Screens.click(main.findViewById(R.id.local_life_cart_container));
        ShoppingCartActivity cart = Screens.next(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(cart, "鸭血粉丝汤套餐")));

        Screens.click(cart.findViewById(R.id.shopping_cart_select_all_tv));
        Screens.click(cart.findViewById(R.id.shopping_cart_pay_it));
        // With goods from two areas, paying first shows the chooser on the cart screen instead of
        // opening the pay screen.
        assertTrue(Screens.shows(cart, bankName) && Screens.shows(cart, "去结算"));
        // The other area is chosen by its label, so only the non-bank product goes on to pay.
        Screens.click(Shopping.find(cart.getWindow().getDecorView(), "其他专区商品"));
        Screens.click(cart.findViewById(R.id.choose_bank_go_to_pay));
        PayActivity pay = Screens.next(cart);
        assertEquals(1, pay.getOrderInfoList().size());
        assertTrue(Screens.waitFor(() -> Screens.shows(pay, "南京大牌档") && Screens.noLoadingLeft()));
        // The bank product's name must not reach the pay screen.
        assertFalse(Screens.shows(pay, bankGoods.get("name").getAsString()));
    }

    @Test
    public void rowShowsItsPartsApartAndTheBottomBarReadsSelectAllAndTheTotal() throws Exception {
        Screens.signIn();
        Shopping.setCart(10001, 2002, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        Screens.click(main.findViewById(R.id.local_life_cart_container));
        ShoppingCartActivity cart = Screens.next(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(cart, "鸭血粉丝汤套餐")));

        // the row's check circle, title, price and number box lie side by side, none over another
        View item = Shopping.cartItem(cart, "鸭血粉丝汤套餐");
        List<Rect> seen = new ArrayList<>();
        // Each part's rectangle is compared with every earlier one, so the four parts give six
        // checks; getGlobalVisibleRect must also return true, so each part is on screen.
        for (int id : new int[] {R.id.shopping_cart_child_chk, R.id.shopping_cart_child_title,
                R.id.shopping_cart_child_price, R.id.shopping_cart_child_num_box}) {
            Rect part = new Rect();
            assertTrue(item.findViewById(id).getGlobalVisibleRect(part));
            for (Rect other : seen) {
                // Rect.intersects counts only overlap with area, so parts whose edges touch still
                // pass.
                assertFalse(part + " over " + other, Rect.intersects(part, other));
            }
            seen.add(part);
        }

        View box = cart.findViewById(R.id.shopping_cart_bottom_box);
        // Nothing is selected yet, so the total reads 0.00.
        assertTrue(Screens.texts(box).containsAll(java.util.Arrays.asList("全选", "合计：", "¥", "0.00")));

        // 编辑: the total and its labels leave, 删除 comes
        Screens.click(((com.evmetro.znj.common.ToolbarActionbar) cart.findViewById(R.id.toolbar)).getRightText());
        assertFalse(Screens.shows(box, "合计"));
        assertFalse(Screens.shows(box, "¥"));
        assertTrue(Screens.shows(box, "删除"));
        assertTrue(Screens.noLoadingLeft());
    }
}
