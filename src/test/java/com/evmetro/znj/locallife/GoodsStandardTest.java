/*
 * These Robolectric tests drive the goods detail screen against a stub server: picking a standard,
 * then adding it to the cart or buying it now; confirming the buy-now dialog; collecting goods and
 * cancelling the collect; and adding an address from the checkout when the user has none. Each
 * test signs in through Screens and opens a hot recommend's detail through Shopping. It then taps
 * views and polls with Screens.waitFor until the UI or the server's JSON state shows the expected
 * result. All tests share one server started for the class, so the address test deletes the
 * address it adds before it ends.
 */
package com.evmetro.znj.locallife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.productdetail.ActionBarLayout;
import com.evmetro.znj.locallife.productdetail.GoodsBottombar;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.mine.address.AddressAddOrEditActivity;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.RetrofitManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Choosing a standard on the product detail, then adding it to the cart or buying it now; collecting the goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsStandardTest {

    /**
     * Runs once before any test in the class, so every test talks to the same stub server and sees
     * state left by earlier tests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void chosenStandardGoesToTheCartAndBuyNowToConfirmOrder() throws Exception {
        // The account signed in here is the one the cart count and order assertions below are
        // written for.
        Screens.signIn("13900000002", "zjs54321");
        GoodsDetailActivity detail = Shopping.openHotRecommend(0);
        ActionBarLayout actionBar = (ActionBarLayout) detail.findViewById(R.id.goods_detail_actionbar);
        // The action bar count must read 0 before any tap, so the later check for 1 measures only
        // this test's add to the cart.
        assertTrue(Screens.waitFor(() -> actionBar.getUnReadMsgNum() == 0));

        // The add-to-cart tap opens the standard container instead of adding at once, which the
        // visibility check asserts.
        Screens.click(detail.findViewById(R.id.product_detail_add_to_cart));
        View standard = detail.findViewById(R.id.goods_detail_standard_container);
        assertEquals(View.VISIBLE, standard.getVisibility());
        // The click goes to the parent of the view showing the standard's label, not to the label
        // view itself.
        Screens.click((View) Shopping.find(standard, "整只").getParent());
        // Choosing the standard switches the detail to another product id, 2007 here. The price 68
        // then shows in the container, while the market price field is polled because it updates
        // later.
        assertTrue(Screens.waitFor(() -> detail.getProductId() == 2007));
        assertTrue(Screens.shows(standard, "68"));
        assertTrue(Screens.waitFor(() -> Screens.shows(detail.findViewById(R.id.product_detail_market_price), "68")));

        // The container's add button must be visible before it is tapped.
        assertTrue(Shopping.onScreen(detail.findViewById(R.id.btn_add_cart)));
        Screens.click(detail.findViewById(R.id.btn_add_cart));
        // After the add, the count goes from 0 to 1 and the standard container is hidden again.
        assertTrue(Screens.waitFor(() -> actionBar.getUnReadMsgNum() == 1));
        assertEquals(View.GONE, standard.getVisibility());

        // Buy now reopens the container with its buy button. The started PayActivity is read from
        // the shadow's next started intent.
        Screens.click(detail.findViewById(R.id.product_detail_buy_now));
        assertTrue(Shopping.onScreen(detail.findViewById(R.id.btn_buy)));
        Screens.click(detail.findViewById(R.id.btn_buy));
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), confirm.getComponent().getClassName());
        Bundle extras = confirm.getExtras();
        // The bundle needs the app's class loader to rebuild the OrderInfo Parcelables that
        // getParcelableArrayList returns.
        extras.setClassLoader(OrderInfo.class.getClassLoader());
        ArrayList<OrderInfo> orders = extras.getParcelableArrayList("intent_key_order_list");
        // There is a single order, and its first item carries 2007, the chosen standard, not the
        // product the detail first showed.
        assertEquals(1, orders.size());
        assertEquals(2007, orders.get(0).getOrderItemList().get(0).getProductId());
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void buyNowFromTheDetailTakesTheDialogsConfirm() throws Exception {
        // Uses the default sign-in. The buy-now entry below is found by its label in the bottom
        // bar, not by id.
        Screens.signIn();
        GoodsDetailActivity detail = Shopping.openHotRecommend(0);
        Screens.click(Shopping.find(detail.findViewById(R.id.goods_detail_bottombar), "立即购买"));
        // The container opens with the count field at "1" and its confirm and close buttons both
        // on screen.
        View confirm = Shopping.find(detail.findViewById(R.id.goods_detail_standard_container), "确定");
        assertEquals("1", ((EditText) detail.findViewById(R.id.count_edittext)).getText().toString());
        assertTrue(Shopping.onScreen(confirm));
        assertTrue(Shopping.onScreen(detail.findViewById(R.id.product_standard_close)));
        Screens.click(confirm);
        // Screens.next gives the activity the detail started. That screen is polled until the
        // ordered goods' name has loaded.
        PayActivity pay = Screens.next(detail);
        assertTrue(Screens.waitFor(() -> Screens.shows(pay, "桂花盐水鸭（半只）")));
        assertTrue(Screens.waitFor(Screens::noLoadingLeft));
    }

    /**
     * Scans the "collects" array of the server's "common" state for an entry with this uid, ctype
     * "goods" and itemid equal to goodsId. itemid is compared as a string, so a numeric JSON value
     * matches too. Returns false when nothing matches, including for an empty array.
     */
    private static boolean collected(int uid, int goodsId) throws Exception {
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("common").getAsJsonArray("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsInt() == uid && "goods".equals(c.get("ctype").getAsString())
                    && String.valueOf(goodsId).equals(c.get("itemid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void collectThenCancelInTheSharedCollectStore() throws Exception {
        Screens.signIn("13900000002", "zjs54321");
        // Hot recommend 1 is the goods that the collect assertions below look up as 202 for uid
        // 10002.
        GoodsDetailActivity detail = Shopping.openHotRecommend(1);
        // the detail asks whether the goods is collected as it shows; the tap comes after that answer, or the answer,
        // older than the collect, would clear the collect's id
        Thread.sleep(100);
        // runningCallsCount reaching 0 on the shared OkHttp client means the collected-status
        // request has returned. Screens.idle() then runs before the tap.
        assertTrue(Screens.waitFor(() -> RetrofitManager.getInstance().getOkhttpClient().dispatcher().runningCallsCount() == 0));
        Screens.idle();
        Screens.click(detail.findViewById(R.id.detail_collection));
        // The lambda cannot throw a checked exception, so a failure reading the server state is
        // rethrown as an AssertionError.
        assertTrue(Screens.waitFor(() -> {
            try {
                return collected(10002, 202);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // the second tap cancels once the app has the collect's id
        final GoodsBottombar bottombar = (GoodsBottombar) detail.findViewById(R.id.goods_detail_bottombar);
        // A positive collect id means the app has stored the id returned for the new collect.
        assertTrue(Screens.waitFor(() -> bottombar.getCollectId() > 0));
        // opened again, the goods shows as collected
        GoodsBottombar again = (GoodsBottombar) Shopping.openHotRecommend(1).findViewById(R.id.goods_detail_bottombar);
        // A second detail for the same goods loads the same collect id from the server. The cancel
        // tap then goes back to the first detail.
        assertTrue(Screens.waitFor(() -> again.getCollectId() == bottombar.getCollectId()));
        Screens.click(detail.findViewById(R.id.detail_collection));
        assertTrue(Screens.waitFor(() -> {
            try {
                // Polled until the entry is gone from the server's collects.
                return !collected(10002, 202);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void withNoAddressBuyNowShowsTheGoodsAndTheAddAddressRow() throws Exception {
        Screens.signIn("13900000002", "zjs54321");
        GoodsDetailActivity detail = Shopping.openHotRecommend(0);
        // Buy now, then the container's confirm, takes this account straight to the checkout.
        Screens.click(Shopping.find(detail.findViewById(R.id.goods_detail_bottombar), "立即购买"));
        Screens.click(Shopping.find(detail.findViewById(R.id.goods_detail_standard_container), "确定"));
        PayActivity pay = Screens.next(detail);
        assertTrue(Screens.waitFor(() -> Screens.shows(pay, "桂花盐水鸭（半只）")));
        // The submit bar shows the order's total.
        assertTrue(Screens.shows(pay.findViewById(R.id.pay_submit_layout), "¥38.00"));
        View recipient = pay.findViewById(R.id.pay_recipient_layout);
        // With no address on file, the recipient row shows the add-address prompt.
        assertTrue(Shopping.onScreen(Shopping.find(recipient, "添加收货地址")));

        // the row adds an address, which the order then shows
        Screens.click(recipient);
        // Tapping the row opens the add/edit address screen.
        AddressAddOrEditActivity edit = Screens.next(pay);
        ((EditText) edit.findViewById(R.id.address_consignee_et)).setText("李四");
        ((EditText) edit.findViewById(R.id.address_phone_et)).setText("13900000002");
        ((EditText) edit.findViewById(R.id.address_detail_et)).setText("中山陵 2 号");
        Screens.click(edit.findViewById(R.id.address_region_tv));
        // Each region level's list appears only after the previous pick, so each name is polled
        // first. performItemClick on the row's parent ListView, at the position from
        // getPositionForView, fires the list's item click listener, which a plain click on the row
        // would not. The row's direct parent must be the ListView, or the cast fails.
        for (String region : new String[] {"江苏省", "南京市", "玄武区"}) {
            assertTrue(Screens.waitFor(() -> Shopping.find(edit.getWindow().getDecorView(), region) != null));
            View row = Shopping.find(edit.getWindow().getDecorView(), region);
            ListView list = (ListView) row.getParent();
            list.performItemClick(row, list.getPositionForView(row), 0);
        }
        Screens.click(edit.findViewById(R.id.address_save_tv));
        // Saving finishes the edit screen. Its result intent is then handed to the checkout by
        // hand, because the shadow does not deliver results between activities by itself.
        assertTrue(Screens.waitFor(edit::isFinishing));
        shadowOf(pay).receiveResult(new Intent(pay, AddressAddOrEditActivity.class), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The recipient row now shows the new address, and the goods still show.
        assertTrue(Screens.waitFor(() -> Screens.shows(recipient, "玄武区 中山陵 2 号") && Screens.shows(pay, "桂花盐水鸭（半只）")));
        assertTrue(Screens.waitFor(Screens::noLoadingLeft));
        // The address this test added is the last one in the wallet state. Removing it leaves the
        // account without an address for later tests on the shared server.
        JsonArray addresses = StubServer.start(StubServer.DEFAULT_PORT).state("wallet").getAsJsonArray("addresses");
        addresses.remove(addresses.size() - 1);
    }
}
