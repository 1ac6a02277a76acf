package com.evmetro.znj.locallife;

import static org.junit.Assert.assertTrue;

import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product detail, opened from the local life tab's hot recommend list. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void hotRecommendOpensTheGoodsWithItsShopCommentsAndDiscussion() throws Exception {
        GoodsDetailActivity detail = Shopping.openHotRecommend(0);

        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "鸭子很嫩，咸淡正好")));
        assertTrue(Screens.shows(detail, "桂花盐水鸭（半只）"));
        assertTrue(Screens.shows(detail, "38"));
        assertTrue(Screens.shows(detail, "韩复兴鸭子店"));
        assertTrue(Screens.shows(detail, "韩复兴和章云板鸭哪家好吃？"));
    }
}
