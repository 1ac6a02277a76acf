package com.evmetro.znj.locallife;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;

import com.google.gson.JsonElement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Taking a coupon from a goods' detail or the local life tab's popup ad: it becomes the user's; a second time the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class ObtainCouponTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /**
     * Counts every copy the user holds, so a second grant of the same coupon would show up as 2.
     */
    private static int couponsOf(int uid, int couponId) throws Exception {
        int n = 0;
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("wallet").getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid && e.getAsJsonObject().get("couponId").getAsInt() == couponId) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aCouponIsTakenOnceFromTheGoodsDetail() throws Exception {
        Screens.signIn("13900000002", "zjs54321");
        GoodsDetailActivity detail = Shopping.openHotRecommend(0);
        View row = detail.findViewById(R.id.product_detail_coupons_layout);
        assertTrue(waitFor(() -> row.isShown() && shows(row, "满50减10 全场通用")));
        click(row);
        View root = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, "满50减10 全场通用")));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.dialog_coupon_recyclerview);
        assertTrue(waitFor(() -> list.getChildCount() > 0));
        // The count is taken just before the tap, so coupons earlier tests left with this user do
        // not matter.
        int before = couponsOf(10002, 101);

        click(list.getChildAt(0).findViewById(R.id.coupons_item_obtain));
        assertTrue(waitFor(() -> "优惠券领取成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 1, couponsOf(10002, 101));

        click(list.getChildAt(0).findViewById(R.id.coupons_item_obtain));
        assertTrue(waitFor(() -> "优惠券领取失败".equals(ShadowToast.getTextOfLatestToast())));
        // The refused second take adds nothing.
        assertEquals(before + 1, couponsOf(10002, 101));
        assertTrue(Screens.noLoadingLeft());
    }

    /** The main screen (the local life tab) with its popup ad, when it shows one. */
    private static MainActivity openPopupAd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup view exists only while the popup is shown; it is removed once tapped.
        assertTrue(waitFor(() -> main.findViewById(R.id.popup_ad_image) != null));
        return main;
    }

    @Test
    public void thePopupAdsCouponIsTakenOnce() throws Exception {
        // the popup shows once per set of ads, kept in the preferences: none seen yet, as on a new install
        SharedPreferenceManager.instance().setLastAdItemHashCode(0);
        Screens.signIn("13900000002", "zjs54321");
        int before = couponsOf(10002, 103);
        MainActivity main = openPopupAd();
        click(main.findViewById(R.id.popup_ad_image));
        assertNull(main.findViewById(R.id.popup_ad_image));
        // Tapping the ad opens the ad screen, which takes the coupon for the signed-in user.
        CommonAdActivity ad = Screens.next(main);
        assertTrue(waitFor(() -> shows(ad, "领取成功") && shows(ad, "继续逛逛")));
        assertEquals(before + 1, couponsOf(10002, 103));
        click(ad.findViewById(R.id.reward_success_dialog_next_tv));
        assertTrue(ad.isFinishing());

        // the main screen opened again shows it no more
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullToRefreshRecyclerView ptr = (PullToRefreshRecyclerView) again.findViewById(R.id.ptr_local_life);
        // its own load from the server is in (the cached page comes first), so it can take no popup after the reset below
        assertTrue(waitFor(() -> ptr.getMode() == PullToRefreshBase.Mode.BOTH));
        assertNull(again.findViewById(R.id.popup_ad_image));

        // on another install of the same user it shows again, and the coupon taken is refused
        SharedPreferenceManager.instance().setLastAdItemHashCode(0);
        MainActivity other = openPopupAd();
        click(other.findViewById(R.id.popup_ad_image));
        CommonAdActivity refused = Screens.next(other);
        assertTrue(waitFor(() -> "已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast())));
        // When the server refuses, the ad screen closes itself and the count stays at one more
        // than before.
        assertTrue(refused.isFinishing());
        assertEquals(before + 1, couponsOf(10002, 103));
        assertTrue(Screens.noLoadingLeft());
    }
}
