/*
 * These Robolectric tests cover the checkout: buy now from a goods detail to PayActivity, then
 * payment from the balance behind the pay password. Cases include a wrong password retried, a
 * coupon plus a red envelope, choosing the delivery address, a bank-only goods bought through the
 * cart, and a balance too short for the order. The helpers chain confirmOrder, payButton,
 * submitWithPassword and answerPassword. Screens started for a result are not run, so the password
 * screen's and the pickers' answers are fed back with shadowOf(pay).receiveResult. Assertions read
 * the stub server's users, wallet and orders state, and some tests write to it before checking
 * out.
 */
package com.evmetro.znj.locallife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.PaymentActivity;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;
import com.evmetro.znj.locallife.shoppingcart.ShoppingCartActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.pay.RecipientLayout;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.mine.address.AddressManageActivity;
import com.evmetro.znj.mine.coupons.ui.UseCouponsActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.redenvelope.RedEnvelopeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Confirming an order and paying it from the balance with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Runs once per class; every test uses the same server and its accumulated state.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /**
     * Linear search of the "users" array by uid. A missing uid throws an AssertionError instead of
     * returning null, so a missing fixture fails the test at once.
     */
    private static JsonObject user(int uid) throws Exception {
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("user").getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + uid);
    }

    /**
     * The available amount read as a double. Callers compare it with a tolerance of 0.001.
     */
    private static double balance(int uid) throws Exception {
        return user(uid).getAsJsonObject("balance").get("availableAmount").getAsDouble();
    }

    /** Buys the hot recommend goods at index now, from its detail to the confirm-order screen. */
    private static PayActivity confirmOrder(int index) throws Exception {
        // The one-argument form waits for the text 可用余额 ¥1, which the default account shows. Other
        // accounts pass the shorter prefix 可用余额 ¥.
        return confirmOrder(index, "可用余额 ¥1");
    }

    /** Buys the hot recommend goods at index now, and waits until the confirm-order screen shows balanceShown. */
    private static PayActivity confirmOrder(int index, String balanceShown) throws Exception {
        // Opens the detail, taps buy now and then the container's buy button, and takes the
        // started checkout.
        GoodsDetailActivity detail = Shopping.openHotRecommend(index);
        Screens.click(detail.findViewById(R.id.product_detail_buy_now));
        Screens.click(detail.findViewById(R.id.btn_buy));
        PayActivity pay = Screens.next(detail);
        // Waiting for the balance text makes sure the checkout has loaded before the caller goes
        // on.
        assertTrue(Screens.waitFor(() -> Screens.shows(pay, balanceShown)));
        return pay;
    }

    /** The server's item of wallet array name with field = id. */
    private static JsonObject walletItem(String name, String field, int id) throws Exception {
        // Returns the first element of the named wallet array whose integer field equals id, or
        // throws an AssertionError when none does.
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("wallet").getAsJsonArray(name)) {
            if (e.getAsJsonObject().get(field).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + name + " " + id);
    }

    /** The checkout's pay button, found by its label: shown, with a size, once a physical order's address has come. */
    public static View payButton(Activity pay) throws InterruptedException {
        RecipientLayout recipient = pay.findViewById(R.id.pay_recipient_layout);
        // Polls until the recipient row is hidden, as for a ticket, or holds an address id above
        // 0. Until then the order has no address to pay with.
        assertTrue(Screens.waitFor(() -> !recipient.isShown() || recipient.getAddressId() > 0));
        View button = Shopping.find(pay.getWindow().getDecorView(), "立即支付");
        // The button is found by its 立即支付 label. It must be shown and laid out with a non-zero
        // width and height before a click on it counts.
        assertTrue(button != null && button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        return button;
    }

    /** Submits and answers the pay password screen with password. */
    private static void submitWithPassword(PayActivity pay, String password) throws InterruptedException {
        // Clicks the pay button, then answers the password screen that the click asks for.
        Screens.click(payButton(pay));
        answerPassword(pay, password);
    }

    /** Answers the pay password screen the checkout asked for with password. */
    private static void answerPassword(PayActivity pay, String password) {
        // Skips any other screens the checkout started for a result before the password screen.
        assertTrue(waitForStart(pay, PaymentActivity.class));
        Intent asked = shadowOf(pay).getNextStartedActivityForResult().intent;
        // Consumes the password screen's start and returns RESULT_OK with the password under
        // "intent_key_string", as the password screen would.
        shadowOf(pay).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("intent_key_string", password));
    }

    /** Waits until activity started type for a result, passing over the screens it started before. */
    private static boolean waitForStart(Activity activity, Class<?> type) {
        try {
            // Inside each poll, pending for-result starts are checked in order. A match returns
            // true and stays queued, so the caller can take it with
            // getNextStartedActivityForResult. A non-match is removed so the next one can be seen.
            // An empty queue returns false, and the poll tries again.
            return Screens.waitFor(() -> {
                while (shadowOf(activity).peekNextStartedActivityForResult() != null) {
                    if (shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName().equals(type.getName())) {
                        return true;
                    }
                    shadowOf(activity).getNextStartedActivityForResult();
                }
                return false;
            });
        } catch (InterruptedException e) {
            // Turns the interruption into an AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void buyNowPaysFromTheBalanceWithThePayPasswordRetriedAfterAWrongOne() throws Exception {
        Screens.signIn();
        // The balance and product 2002's stock are read before paying so the deltas can be checked
        // afterwards.
        double before = balance(10001);
        int stock = Shopping.product(2002).get("stock").getAsInt();
        PayActivity pay = confirmOrder(1);
        assertTrue(Screens.waitFor(() -> Screens.shows(pay, "王小明") && Screens.shows(pay, "鸭血粉丝汤套餐")));

        // a wrong password offers 忘记密码 / 重试; 重试 asks for it again
        submitWithPassword(pay, "000000");
        // The wrong password brings up the dialog and takes nothing from the balance.
        assertTrue(Screens.waitFor(() -> Screens.shows(pay, "重试") && Screens.shows(pay, "忘记密码")));
        assertEquals(before, balance(10001), 0.001);
        // The retry button asks for the password again, and this time the right one is sent.
        Screens.click(pay.findViewById(R.id.dialog_retry));
        answerPassword(pay, "123456");
        assertTrue(Screens.waitFor(pay::isFinishing));
        // 29.90 and the shop's 8.00 shipping under its free amount
        assertEquals(before - 37.9, balance(10001), 0.001);
        // Stock drops by one, and the product is no longer in the user's cart.
        assertEquals(stock - 1, Shopping.product(2002).get("stock").getAsInt());
        assertEquals(0, Shopping.cartNum(10001, 2002));
        // The app-wide orderInfo holds the paid order, carrying the goods' shop name.
        assertEquals("南京大牌档", ZNJApplication.getInstance().orderInfo.getOrderInfoList().get(0).getShopName());
        // the order is sent to the address chosen at the checkout
        com.google.gson.JsonArray orders = com.evmetro.stubserver.StubServer.start(com.evmetro.stubserver.StubServer.DEFAULT_PORT)
                .state("orders").getAsJsonArray("orders");
        // The last order in the server's list is the one just paid. Its consignee is the one the
        // checkout showed.
        assertEquals("王小明", orders.get(orders.size() - 1).getAsJsonObject().get("consignee").getAsString());
        // After success the checkout starts PaySuccessActivity as it finishes.
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void aCouponAndARedEnvelopeTakeOffTheAmountAndAreUsed() throws Exception {
        // 10008 holds the coupon 满50减10 全场通用 (flow 7) and a ¥5 red envelope (6)
        Screens.signIn("13600000008", "buy12345");
        double before = balance(10008);
        PayActivity pay = confirmOrder(3, "可用余额 ¥");
        // Waits until the checkout offers one usable coupon for this goods.
        assertTrue(Screens.waitFor(() -> Screens.shows(pay, "优惠券 1 张可用") && Screens.shows(pay, "汤山温泉双人票")));

        Screens.click(pay.findViewById(R.id.pay_coupons_container));
        // The picker is started for a result, so the test polls until it is queued before taking
        // it.
        assertTrue(Screens.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null));
        final UseCouponsActivity coupons = Screens.next(pay);
        assertTrue(Screens.waitFor(() -> Screens.shows(coupons, "满50减10 全场通用")));
        // NewsDetailTest.row finds the list row holding the text, and tapping it picks the coupon
        // and finishes the picker.
        Screens.click(com.evmetro.znj.news.NewsDetailTest.row(coupons.getWindow().getDecorView(), "满50减10 全场通用"));
        assertTrue(coupons.isFinishing());
        // The picker's result is delivered by hand, as with the other pickers.
        shadowOf(pay).receiveResult(new Intent(pay, UseCouponsActivity.class), Activity.RESULT_OK, shadowOf(coupons).getResultIntent());

        Screens.click(pay.findViewById(R.id.pay_envelope_container));
        assertTrue(Screens.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null));
        final RedEnvelopeActivity envelopes = Screens.next(pay);
        assertTrue(Screens.waitFor(() -> Shopping.find(envelopes.getWindow().getDecorView(), "¥5.00") != null));
        Screens.click(com.evmetro.znj.news.NewsDetailTest.row(envelopes.getWindow().getDecorView(), "¥5.00"));
        // An envelope needs a row tap and then the confirm button before its result is passed
        // back.
        Screens.click(envelopes.findViewById(R.id.red_envelope_confirm));
        shadowOf(pay).receiveResult(new Intent(pay, RedEnvelopeActivity.class), Activity.RESULT_OK, shadowOf(envelopes).getResultIntent());
        // 298.00 less 10 and 5, no shipping for a ticket
        assertTrue(Screens.waitFor(() -> Screens.shows(pay, "283")));

        // The password for this account, sent through the same helper chain.
        submitWithPassword(pay, "112233");
        assertTrue(Screens.waitFor(pay::isFinishing));
        assertEquals(before - 283, balance(10008), 0.001);
        // After the payment, coupon flow 7 and red envelope 6 both have status 1 in the wallet
        // state.
        assertEquals(1, walletItem("coupons", "couponFlowId", 7).get("status").getAsInt());
        assertEquals(1, walletItem("redEnvelopes", "id", 6).get("status").getAsInt());
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void theOrderGoesToTheAddressChosenAtTheCheckout() throws Exception {
        Screens.signIn("13600000008", "buy12345");
        PayActivity pay = confirmOrder(0, "可用余额 ¥");
        // The checkout first shows the account's default address.
        assertTrue(Screens.waitFor(() -> Screens.shows(pay, "周杰") && Screens.shows(pay, "莫愁路 66 号")));

        Screens.click(pay.findViewById(R.id.pay_recipient_layout));
        final AddressManageActivity list = Screens.next(pay);
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "湖南路 12 号")));
        // Picks the other address from the list, which finishes the list screen.
        Screens.click(com.evmetro.znj.news.NewsDetailTest.row(list.getWindow().getDecorView(), "周小杰"));
        assertTrue(list.isFinishing());
        shadowOf(pay).receiveResult(new Intent(pay, AddressManageActivity.class), Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertTrue(Screens.waitFor(() -> Screens.shows(pay, "周小杰") && Screens.shows(pay, "湖南路 12 号")));
        // The old address text must be gone, not just the new one added.
        assertFalse(Screens.shows(pay, "莫愁路 66 号"));

        submitWithPassword(pay, "112233");
        assertTrue(Screens.waitFor(pay::isFinishing));
        com.google.gson.JsonArray orders = StubServer.start(StubServer.DEFAULT_PORT).state("orders").getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        // The order sent to the server carries the consignee and address picked at the checkout.
        assertEquals("周小杰", order.get("consignee").getAsString());
        assertEquals("湖南路 12 号", order.get("address").getAsString());
        assertTrue(Screens.noLoadingLeft());
    }

    /** An address chosen at a checkout, listed before the default one, is still the one shown at the next checkout. */
    @Test
    public void theChosenAddressStaysAtTheNextCheckoutThoughTheDefaultIsListedAfterIt() throws Exception {
        Screens.signIn("13600000008", "buy12345");
        // 周小杰's address, listed after 周杰's, is the default
        walletItem("addresses", "userAddressId", 3).addProperty("isDefault", 0);
        walletItem("addresses", "userAddressId", 4).addProperty("isDefault", 1);
        try {
            PayActivity pay = confirmOrder(0, "可用余额 ¥");
            assertTrue(Screens.waitFor(() -> Screens.shows(pay, "湖南路 12 号")));
            Screens.click(pay.findViewById(R.id.pay_recipient_layout));
            final AddressManageActivity list = Screens.next(pay);
            assertTrue(Screens.waitFor(() -> Screens.shows(list, "莫愁路 66 号")));
            // The list's result is never delivered to this first checkout. The choice still has to
            // reach the next checkout.
            Screens.click(com.evmetro.znj.news.NewsDetailTest.row(list.getWindow().getDecorView(), "周杰"));
            assertTrue(list.isFinishing());

            PayActivity again = confirmOrder(0, "可用余额 ¥");
            // The second checkout shows the picked address once all loading has ended, and not the
            // default.
            assertTrue(Screens.waitFor(() -> Screens.shows(again, "莫愁路 66 号") && Screens.noLoadingLeft()));
            assertFalse(Screens.shows(again, "湖南路 12 号"));
        } finally {
            // Restores the original defaults even when an assertion failed, so later tests on the
            // shared server see them.
            walletItem("addresses", "userAddressId", 3).addProperty("isDefault", 1);
            walletItem("addresses", "userAddressId", 4).addProperty("isDefault", 0);
        }
    }

    @Test
    public void aBankGoodsGoesToItsBanksPageAndLeavesNoOrderInTheListsUnpaid() throws Exception {
        Screens.signIn();
        Shopping.setCart(10001);
        // 农行专享桂花糕礼盒: the newest goods of the shop of the first hot recommend, added to the cart from its detail
        GoodsDetailActivity duck = Shopping.openHotRecommend(0);
        Screens.click(duck.findViewById(R.id.detail_store));
        ShopHomeActivity shop = Screens.next(duck);
        assertTrue(Screens.waitFor(() -> Shopping.find(shop.findViewById(R.id.shop_new_layout), "农行专享桂花糕礼盒") != null));
        View item = Shopping.find(shop.findViewById(R.id.shop_new_layout), "农行专享桂花糕礼盒");
        // Climbs from the label to the nearest ancestor that has a click listener, the view the
        // shop page handles taps on.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        Screens.click(item);
        GoodsDetailActivity detail = Screens.next(shop);
        // The detail's product and shop info must both be loaded before its buttons act on the
        // right goods.
        assertTrue(Screens.waitFor(() -> detail.getDetailInfo() != null && detail.getShopInfo() != null));
        assertTrue(detail.findViewById(R.id.product_detail_add_to_cart).isShown()); // an ordinary goods, not a snap-up
        Screens.click(detail.findViewById(R.id.product_detail_add_to_cart));
        Screens.click(detail.findViewById(R.id.btn_add_cart));
        // The server's cart holds one of product 2010 for the user once the add is done.
        assertTrue(Screens.waitFor(() -> Shopping.cartNum(10001, 2010) == 1));

        // the cart pays it the bank's way: the bank's page, which leaves it unpaid
        Screens.click(detail.findViewById(R.id.product_detail_shopping_cart));
        ShoppingCartActivity cart = Screens.next(detail);
        assertTrue(Screens.waitFor(() -> Screens.shows(cart, "农行专享桂花糕礼盒")));
        // Selects every cart entry before paying, so the bank goods goes to the checkout.
        Screens.click(cart.findViewById(R.id.shopping_cart_select_all_tv));
        Screens.click(cart.findViewById(R.id.shopping_cart_pay_it));
        PayActivity pay = Screens.next(cart);
        // The checkout shows the bank's pay method and the default recipient.
        assertTrue(Screens.waitFor(() -> Screens.shows(pay, "农业银行支付") && Screens.shows(pay, "王小明")));
        Screens.click(payButton(pay));
        // Paying this goods starts an Html5Activity for a result, not the password screen.
        assertTrue(waitForStart(pay, Html5Activity.class));
        Intent page = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The bank page is built by hand from the started intent. Its toolbar back button sets the
        // result that is then passed back to the checkout.
        Html5Activity bank = Robolectric.buildActivity(Html5Activity.class, page).setup().get();
        Screens.click(bank.findViewById(R.id.toolbar_left));
        shadowOf(pay).receiveResult(page, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        // That result leads the checkout to show the 支付失败 toast.
        assertTrue(Screens.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));

        // 全部订单 lists the paid orders only
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        // The bottom bar's fifth child leads to the entry for the full order list.
        Screens.click(((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4));
        Screens.click(main.findViewById(R.id.user_info_query_all_order));
        UserOrderListActivity all = Screens.next(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(all, "金陵土特产旗舰店")));
        // The unpaid bank order is not in the list, while a paid order's shop is.
        assertFalse(Screens.shows(all, "农行专享桂花糕礼盒"));
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void shortBalanceGetsTheServersError() throws Exception {
        Screens.signIn();
        // Sets the user's available balance to 100 in the server state, which is less than hot
        // recommend 4 costs.
        user(10001).getAsJsonObject("balance").addProperty("availableAmount", 100.0);
        PayActivity pay = confirmOrder(4);
        submitWithPassword(pay, "123456");
        assertTrue(Screens.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast())));
        // The refused payment leaves both the balance and product 2005's stock of 20 unchanged.
        assertEquals(100.0, balance(10001), 0.001);
        assertEquals(20, Shopping.product(2005).get("stock").getAsInt());
    }
}
