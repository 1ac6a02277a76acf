/*
 * Covers the coupon screens in three tests. The first checks the Mine tab's unused count and the
 * all-coupons screen's status tabs for the main account. The second has an account with no coupons
 * reach an empty list through the visible label. The third has the checkout's coupon picker split
 * coupons into usable and unusable for a given order and return the one tapped. Each test signs in
 * and builds its own screens on the shared server.
 */
package com.evmetro.znj.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.bianmin.BianminTest;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.coupons.ui.AllCouponsActivity;
import com.evmetro.znj.mine.coupons.ui.DeprecatedCouponsActivity;
import com.evmetro.znj.mine.coupons.ui.UseCouponsActivity;
import com.evmetro.znj.util.NavigationUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The user's coupons from the Mine tab by status, and choosing one for the checkout (request 2). */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void couponsByStatusFromTheMineTab() throws Exception {
        final MainActivity main = Mine.open();
        // the Mine tab counts the unused coupons the list shows
        final TextView tips = (TextView) main.findViewById(R.id.user_info_coupon_tips);
        // The tip must end in 张可用 and must not start with 0, so a zero count fails the wait
        // instead of passing it.
        assertTrue(Screens.waitFor(() -> tips.getText().toString().endsWith("张可用") && !tips.getText().toString().startsWith("0")));
        // Stripping the suffix leaves the number itself. For example, 3张可用 gives 3, which the
        // unused tab must then show as 未使用(3).
        final String unused = tips.getText().toString().replace("张可用", "");
        Screens.click(main.findViewById(R.id.user_info_coupon));
        final AllCouponsActivity all = Screens.next(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(all, "未使用(" + unused + ")") && Screens.shows(all, "满50减10 全场通用")));
        assertTrue(Screens.shows(all, "已使用(1)"));
        assertTrue(Screens.shows(all, "已过期(1)"));
        assertTrue(Screens.shows(all, "¥20"));

        Screens.click(all.findViewById(R.id.all_coupons_deprecated));
        final DeprecatedCouponsActivity deprecated = Screens.next(all);
        final RecyclerView list = (RecyclerView) deprecated.findViewById(R.id.deprecated_coupons_recycler);
        // The expired list's adapter count is waited for before the two expected names are looked
        // up.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() >= 2));
        assertTrue(Screens.shows(deprecated, "无门槛 5 元券"));
        assertTrue(Screens.shows(deprecated, "满30减3 全场通用"));
    }

    @Test
    public void aUserWithNoCouponOpensTheListByTheMineTabsLabel() throws Exception {
        // 13600000004 holds no coupon, and no other test gives it one
        Screens.signIn("13600000004", "zsf12345");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "钟山风雨")));
        View label = BianminTest.findText(main.findViewById(R.id.user_info_coupon), "优惠券");
        // The label must be shown, have height and lie on screen, so the click below tests a label
        // a user could reach. Its parent is what gets clicked.
        assertTrue(label.isShown() && label.getHeight() > 0 && label.getGlobalVisibleRect(new Rect()));
        Screens.click((View) label.getParent());
        final AllCouponsActivity all = Screens.next(main);
        // With no coupons the unused tab reads 0, and no loading indicator may remain.
        assertTrue(Screens.waitFor(() -> Screens.shows(all, "未使用(0)") && Screens.noLoadingLeft()));
    }

    @Test
    public void chooseACouponTheOrderCanUse() throws Exception {
        Screens.signIn();
        // The built PayActivity is the caller that the picker's result goes back to.
        Activity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        Bundle bundle = new Bundle();
        // One order from shop 2 of goods 7, two at 30.0 each and 60.0 in all, is what the coupons
        // are judged against.
        bundle.putString("intent_key_string",
                "{\"list\":[{\"shopId\":2,\"products\":[{\"id\":7,\"num\":2,\"goodsId\":7,\"price\":30.0}]}]}");
        NavigationUtil.toSelectCoupons(pay, bundle);
        final UseCouponsActivity use = Screens.next(pay);
        final RecyclerView canUse = (RecyclerView) use.findViewById(R.id.use_coupons_can_use_recycler);
        final RecyclerView disable = (RecyclerView) use.findViewById(R.id.use_coupons_disable_recycler);
        assertTrue(Screens.waitFor(() -> canUse.getAdapter().getItemCount() == 3));
        // the shop-only coupon and nothing used or expired is offered as unusable
        assertEquals(1, disable.getAdapter().getItemCount());
        assertTrue(Screens.shows(disable, "满100减20 秦淮人家专享"));
        assertFalse(Screens.shows(canUse, "满100减20 秦淮人家专享"));

        // Only laid-out children are searched, and the last row showing the free coupon wins.
        View free = null;
        for (int i = 0; i < canUse.getChildCount(); i++) {
            if (Screens.shows(canUse.getChildAt(i), "无门槛 5 元券")) {
                free = canUse.getChildAt(i);
            }
        }
        free.performClick();
        // One tap on a usable coupon must finish the picker with RESULT_OK and a one-element list
        // under intent_key_list.
        assertTrue(use.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(use).getResultCode());
        ArrayList<CouponsInfo> chosen = shadowOf(use).getResultIntent().getParcelableArrayListExtra("intent_key_list");
        assertEquals(1, chosen.size());
        assertEquals("无门槛 5 元券", chosen.get(0).getName());
        assertEquals(5.0, chosen.get(0).getAmount(), 0.001);
    }
}
