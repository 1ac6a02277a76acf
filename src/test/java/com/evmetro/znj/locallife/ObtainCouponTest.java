package com.evmetro.znj.locallife;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;

import com.google.gson.JsonElement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Taking a goods' coupon from its detail: it becomes the user's; a second time the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class ObtainCouponTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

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
        int before = couponsOf(10002, 101);

        click(list.getChildAt(0).findViewById(R.id.coupons_item_obtain));
        assertTrue(waitFor(() -> "优惠券领取成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 1, couponsOf(10002, 101));

        click(list.getChildAt(0).findViewById(R.id.coupons_item_obtain));
        assertTrue(waitFor(() -> "优惠券领取失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 1, couponsOf(10002, 101));
        assertTrue(Screens.noLoadingLeft());
    }
}
