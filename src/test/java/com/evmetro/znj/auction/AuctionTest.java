package com.evmetro.znj.auction;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static com.evmetro.znj.locallife.bianmin.BianminTest.findText;
import static com.evmetro.znj.locallife.bianmin.MobileRechargeTest.balance;
import static com.evmetro.znj.locallife.bianmin.MobileRechargeTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.auction.auction.AuctionDetailActivity;
import com.evmetro.znj.auction.auction.AuctionOfferedActivity;
import com.evmetro.znj.auction.auction.AuctionOrderActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseDetailActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseOrderActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.locallife.productdetail.above.widget.SlidingLayout;
import com.evmetro.znj.locallife.shake.ShakeTest;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.address.AddressManageActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Auctions: the bidding list from the banner, the detail, a bid below the step refused, a bid held from the balance. */
@RunWith(RobolectricTestRunner.class)
public class AuctionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** From the detail: the bid button (whole on screen), the order with the money, the pay screen's button. */
    private static AuctionPayActivity bid(AuctionDetailActivity detail, String money) throws Exception {
        final AuctionOrderActivity order = order(detail);
        // bid() always starts from the seeded current price of 120.00.
        assertTrue(shows(order, "当前价：¥120.00"));
        return pay(order, money);
    }

    /** From the detail: the bid button (whole on screen), the order screen. */
    private static AuctionOrderActivity order(AuctionDetailActivity detail) throws Exception {
        View offer = shown(detail, "出价");
        Rect seen = new Rect();
        // getGlobalVisibleRect is also true for a partly shown view. Comparing the visible height
        // with the full height requires the whole button on screen.
        assertTrue(offer.getGlobalVisibleRect(seen) && seen.height() == offer.getHeight());
        click(offer);
        // The order screen is started asynchronously. next() runs only once a started activity is
        // queued.
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        return next(detail);
    }

    /** The order with the money: the pay screen. */
    private static AuctionPayActivity pay(AuctionOrderActivity order, String money) throws Exception {
        ((EditText) order.findViewById(R.id.auction_order_money)).setText(money);
        click(order.findViewById(R.id.auction_order_next));
        AuctionPayActivity pay = next(order);
        // "¥" appears once the pay screen has loaded its amount.
        assertTrue(waitFor(() -> shows(pay, "¥")));
        return pay;
    }

    /** The pay button: the verify-code dialog, and the code the text message to the phone brings. */
    private static String askCode(AuctionPayActivity pay, String phone) throws Exception {
        final JsonObject codes = StubServer.start(StubServer.DEFAULT_PORT).state("common").getAsJsonObject("codes");
        // Drop the phone's earlier code, so codes.has(phone) turns true only for the code this
        // click sends.
        codes.remove(phone);
        click(shown(pay, "确认支付"));
        assertTrue(waitFor(() -> pay.findViewById(R.id.dialog_input_verify_code) != null && codes.has(phone)));
        return codes.get(phone).getAsString();
    }

    private static void enterCode(AuctionPayActivity pay, String code) {
        ((EditText) pay.findViewById(R.id.dialog_input_verify_code)).setText(code);
        click(pay.findViewById(R.id.dialog_confirm_button));
    }

    @Test
    public void bidOnAnAuctionFromTheBanner() throws Exception {
        Screens.signIn("13600000009", "jlk12345");
        JsonObject user = user(10009);
        // Banner 15 must open the bidding list, which holds 雨花石摆件 and not the rising-price 金陵刻经本.
        final Activity auctions = ShakeTest.openTopBannerAd(15);
        assertEquals(AuctionActivity.class, auctions.getClass());
        assertTrue(waitFor(() -> shows(auctions, "雨花石摆件")));
        assertTrue(!shows(auctions, "金陵刻经本"));
        // the row is as wide as its list
        assertTrue(row(auctions, "雨花石摆件").getWidth() > 0);
        // The row must fill its parent's width, not wrap its content.
        assertEquals(((View) row(auctions, "雨花石摆件").getParent()).getWidth(), row(auctions, "雨花石摆件").getWidth());

        click(row(auctions, "雨花石摆件"));
        final AuctionDetailActivity detail = next(auctions);
        assertTrue(waitFor(() -> shows(detail, "雨花石摆件（天然纹理）")
                && detail.findViewById(R.id.btn_offer).getVisibility() == View.VISIBLE));
        assertTrue(shows(detail, "1人"));
        assertTrue(!shows(detail, "撤销出价"));

        // a lone "." is no amount: the hint, and the order screen stays
        final AuctionOrderActivity dot = order(detail);
        ((EditText) dot.findViewById(R.id.auction_order_money)).setText(".");
        click(dot.findViewById(R.id.auction_order_next));
        assertEquals(dot.getString(R.string.auction_order_input), ShadowToast.getTextOfLatestToast());
        // The hint is the only reaction: the screen neither finishes nor starts another.
        assertTrue(!dot.isFinishing() && shadowOf(dot).peekNextStartedActivity() == null);

        // below the current price and the step: the server's error
        // a wrong verify code, then below the current price and the step: the server's errors
        final AuctionPayActivity low = bid(detail, "125");
        String code = askCode(low, "13600000009");
        // A wrong code is refused first, and the dialog stays open for the real one.
        enterCode(low, "0000");
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        enterCode(low, code);
        assertTrue(waitFor(() -> "出价不能低于130.00元".equals(ShadowToast.getTextOfLatestToast())));

        // A bid of 150 must lower the balance by exactly 150. The 0.001 allows for double
        // rounding.
        double before = balance(user);
        final AuctionPayActivity pay = bid(detail, "150");
        enterCode(pay, askCode(pay, "13600000009"));
        assertTrue(waitFor(pay::isFinishing));
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 150, balance(user), 0.001);

        // opened again with a bid, the detail offers to cancel it instead of bidding
        click(row(auctions, "雨花石摆件"));
        final AuctionDetailActivity again = next(auctions);
        assertTrue(waitFor(() -> shows(again, "撤销出价")
                && again.findViewById(R.id.btn_offer).getVisibility() == View.GONE));
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void myBidsFromTheMineTab() throws Exception {
        Screens.signIn();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        Screens.idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        assertTrue(waitFor(() -> shows(main, "秦淮小吃货")));
        click(main.findViewById(R.id.user_info_auction));
        final Activity offered = next(main);
        assertEquals(AuctionOfferedActivity.class, offered.getClass());
        assertTrue(waitFor(() -> shows(offered, "云锦团扇")));
        assertTrue(!shows(offered, "雨花石摆件"));

        // a bidding auction (type 1) opens its own detail, ended: no bid, no cancel
        click(row(offered, "云锦团扇"));
        final Activity detail = next(offered);
        assertEquals(AuctionDetailActivity.class, detail.getClass());
        assertTrue(waitFor(() -> shows(detail, "南京云锦团扇") && shows(detail, "已结束")));
        assertTrue(!shows(detail, "撤销出价"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_offer).getVisibility());
        assertTrue(Screens.noLoadingLeft());
    }

    /** When the seeded auction ends: its endsIn, in seconds from the server's start. */
    private static long endOf(int goodsId) throws Exception {
        // Read the stub server's static STARTED by reflection. Each auction's endsIn counts
        // seconds from it, so STARTED 1000 and endsIn 3600 give 4600.
        java.lang.reflect.Field started = Class.forName("com.evmetro.stubserver.ServicesEndpoints").getDeclaredField("STARTED");
        started.setAccessible(true);
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("services").getAsJsonArray("auctions")) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) {
                return started.getLong(null) + e.getAsJsonObject().get("endsIn").getAsLong();
            }
        }
        // An unknown goodsId fails the test rather than yielding a time.
        throw new AssertionError("no auction " + goodsId);
    }

    @Test
    public void anEndedAuctionShowsTheDateItEnded() throws Exception {
        final Activity auctions = ShakeTest.openTopBannerAd(15);
        click((View) findText(auctions.getWindow().getDecorView(), "竞价历史").getParent());
        assertTrue(waitFor(() -> findText(auctions.getWindow().getDecorView(), "云锦团扇") != null));
        click(row(auctions, "云锦团扇"));
        final AuctionDetailActivity detail = next(auctions);
        // endOf returns seconds and Date takes milliseconds, hence the factor 1000.
        String ended = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(new Date(endOf(302) * 1000));
        assertTrue(waitFor(() -> shows(detail, ended + "已结束")));
        assertTrue(Screens.noLoadingLeft());
    }

    /** The view that shows label, as a user sees it: shown, with a size. */
    private static View shown(Activity screen, String label) {
        View view = findText(screen.getWindow().getDecorView(), label);
        // Found is not enough: the view must be shown and have a size, as for a user.
        assertTrue(view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    /** The list row that shows text. */
    private static View row(Activity list, String text) {
        View row = findText(list.getWindow().getDecorView(), text);
        // Climb to the RecyclerView's direct child, which is the clickable row. Text outside any
        // list ends in a failed cast or a null pointer.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void risingPriceAuctionFromTheBanner() throws Exception {
        Screens.signIn("13600000009", "jlk12345");
        final Activity auctions = ShakeTest.openTopBannerAd(14);
        assertEquals(AuctionActivity.class, auctions.getClass());
        assertTrue(waitFor(() -> shows(auctions, "金陵刻经本")));
        assertTrue(!shows(auctions, "雨花石摆件"));

        click(row(auctions, "金陵刻经本"));
        final Activity detail = next(auctions);
        assertEquals(AuctionRiseDetailActivity.class, detail.getClass());
        assertTrue(waitFor(() -> shows(detail, "金陵刻经") && shows(detail, "暂无出价")
                && detail.findViewById(R.id.tv_offer_price).isEnabled()));

        // pulling the banner on opens the pager's second page, the description
        ((SlidingLayout) detail.findViewById(R.id.ad_banner)).slidTo();
        Screens.idle();
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.auction_rise_detail_pager)).getCurrentItem());
        WebView description = detail.findViewById(R.id.wv_auctionrise_detail_des);
        // The description is loaded as data with a base URL, so its HTML is checked there.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("专家评估，品相完好"));
        ((ViewPager) detail.findViewById(R.id.auction_rise_detail_pager)).setCurrentItem(0);

        // its 拍卖机构 row opens the shop that holds the auction
        assertTrue(shows(detail, "拍卖机构"));
        // The label's parent is the clickable row.
        click((View) findText(detail.getWindow().getDecorView(), "拍卖机构").getParent());
        final Activity provider = next(detail);
        assertTrue(waitFor(() -> shows(provider, "金陵刻经处") && shows(provider, "查看地址")));

        // the offer screen starts at the current price and one step up; the bid is held from the balance
        double before = balance(user(10009));
        click(detail.findViewById(R.id.tv_offer_price));
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        final AuctionRiseOrderActivity order = next(detail);
        assertTrue(shows(order, "¥ 500.00"));
        EditText price = (EditText) order.findViewById(R.id.et_user_price);
        // The current price is 500.00 and the field starts at 550.00, one step of 50.00 up.
        assertEquals("550.00", price.getText().toString());
        // a lone "." is no price: the hint on 提交, and the screen stays
        price.setText(".");
        click(shown(order, "提交"));
        assertEquals(order.getString(R.string.toast_input_offer), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(order).peekNextStartedActivity() == null);
        // Put a valid price back, so the same screen goes on to pay.
        price.setText("550.00");
        click(shown(order, "提交"));
        final AuctionPayActivity pay = next(order);
        assertTrue(waitFor(() -> shows(pay, "¥")));
        enterCode(pay, askCode(pay, "13600000009"));
        assertTrue(waitFor(pay::isFinishing));
        assertEquals(before - 550, balance(user(10009)), 0.001);

        // the server's push: the offer screen's price and the detail's offers follow without reloading
        assertTrue(waitFor(() -> shows(order, "¥ 550.00") && shows(detail, "城南藏家") && shows(detail, "¥550.00")));
        assertTrue(!shows(detail, "暂无出价"));
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void aBidsPayScreenShowsTheAddressChosenBefore() throws Exception {
        Screens.signIn("13600000008", "buy12345");
        // The stored address choice is put back in finally, so other tests see the choice they
        // started with.
        String chosen = SharedPreferenceManager.instance().getSelectAddress();
        try {
            final Activity auctions = ShakeTest.openTopBannerAd(15);
            assertTrue(waitFor(() -> shows(auctions, "雨花石摆件")));
            click(row(auctions, "雨花石摆件"));
            final AuctionDetailActivity detail = next(auctions);
            assertTrue(waitFor(() -> shows(detail, "雨花石摆件（天然纹理）")
                    && detail.findViewById(R.id.btn_offer).getVisibility() == View.VISIBLE));
            // from the pay screen the second address is chosen (the list's first is the default)
            final AuctionPayActivity pay = pay(order(detail), "300");
            // Before the choice, either address may show.
            assertTrue(waitFor(() -> shows(pay, "莫愁路 66 号") || shows(pay, "湖南路 12 号")));
            click(pay.findViewById(R.id.confirm_order_recipient_layout));
            final AddressManageActivity list = next(pay);
            assertTrue(waitFor(() -> shows(list, "湖南路 12 号")));
            // Clicking the row picks that address and closes the list at once.
            click(row(list, "周小杰"));
            assertTrue(list.isFinishing());
            // Leave the pay screen without paying. The choice must survive it.
            pay.onBackPressed();

            // the next bid's pay screen shows the chosen address, not the list's first
            final AuctionPayActivity again = pay(order(detail), "300");
            assertTrue(waitFor(() -> shows(again, "周小杰") && shows(again, "湖南路 12 号")));
            assertTrue(!shows(again, "莫愁路 66 号"));
            // Loading dialogs may still close after the text shows, so this waits.
            assertTrue(waitFor(Screens::noLoadingLeft));
        } finally {
            SharedPreferenceManager.instance().setSelectAddress(chosen);
        }
    }
}
