/*
 * Follows a snap-up goods from a shop's new goods list into its detail, turns its reminder on, and
 * checks both the server's record and the alarm it schedules. It then fires that alarm by hand to
 * see which service starts. The second test takes a product out of the server's products to check
 * that the detail still opens, and puts the product back afterwards.
 */
package com.evmetro.znj.locallife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.jpush.CustPushService;
import com.evmetro.znj.locallife.productdetail.AlarmReceiver;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The snap-up reminder: a snap-up goods of a shop, its reminder on the server and the alarm that hands on to the push service. */
@RunWith(RobolectricTestRunner.class)
public class SnapUpRemindTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** Opens the snap-up goods 盐水鸭秒杀礼盒 (207) from the new goods of the first hot recommend's shop. */
    private static GoodsDetailActivity openSnapUp() throws Exception {
        GoodsDetailActivity detail = Shopping.openHotRecommend(0);
        Screens.click(detail.findViewById(R.id.detail_store));
        ShopHomeActivity shop = Screens.next(detail);
        // The shop's new goods arrive from the server, so the title is waited for before the view
        // is looked up again below.
        assertTrue(Screens.waitFor(() -> Shopping.find(shop.findViewById(R.id.shop_new_layout), "盐水鸭秒杀礼盒") != null));
        View item = Shopping.find(shop.findViewById(R.id.shop_new_layout), "盐水鸭秒杀礼盒");
        // The title's text view takes no click itself, so parents are climbed until one has a
        // click listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        Screens.click(item);
        return Screens.next(shop);
    }

    @Test
    public void remindSchedulesTheAlarmThatStartsThePushService() throws Exception {
        Screens.signIn();
        GoodsDetailActivity snapUp = openSnapUp();
        // The goods id confirms that the detail opened is 207 and not another of the shop's goods.
        assertTrue(Screens.waitFor(() -> snapUp.getDetailInfo() != null && snapUp.getGoodsId() == 207));
        assertEquals(View.VISIBLE, snapUp.findViewById(R.id.product_detail_snap_up_layout).getVisibility());

        Screens.click(snapUp.findViewById(R.id.snap_up_setting));
        assertTrue(Screens.waitFor(() -> snapUp.getDetailInfo().getIsRushPurchaseRemind() == 1));
        // The server records exactly one reminder in its shopping state.
        assertEquals(1, StubServer.start(StubServer.DEFAULT_PORT).state("shopping").getAsJsonArray("reminds").size());

        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The trigger time is checked in milliseconds, as the seconds value times 1000.
        assertEquals(1893456000L * 1000, alarm.triggerAtTime);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // Drains the queue of services started so far, so the next one read is the one the
        // receiver starts.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services the app started before
        }
        // Calls the receiver with the alarm's own intent, as the alarm going off would.
        new AlarmReceiver().onReceive(app, fired);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CustPushService.class.getName(), service.getComponent().getClassName());
        // A missing extra reads as 0, which fails this check.
        assertEquals(207, service.getIntExtra("intent_key_goods_id", 0));
    }

    /** A snap-up goods with no products left (the server sends no default product): its detail still shows it. */
    @Test
    public void aSnapUpGoodsWithoutProductsShowsItsDetail() throws Exception {
        Screens.signIn();
        JsonArray products = StubServer.start(StubServer.DEFAULT_PORT).state("shopping").getAsJsonArray("products");
        JsonObject product = Shopping.product(2009);
        // Shopping.product returns the server's own object, so removing it drops product 2009 from
        // what the server sends; the finally block adds it back, at the array's end.
        products.remove(product);
        try {
            GoodsDetailActivity snapUp = openSnapUp();
            assertTrue(Screens.waitFor(() -> snapUp.getDetailInfo() != null && Screens.shows(snapUp, "盐水鸭秒杀礼盒")));
            // The detail screen must not close itself when no product comes.
            assertFalse(snapUp.isFinishing());
            assertTrue(Screens.noLoadingLeft());
        } finally {
            products.add(product);
        }
    }
}
