package com.evmetro.znj.locallife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshScrollView;
import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.popupmenu.TipsLayout;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.PlayerActivity;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;
import com.evmetro.znj.util.RetrofitManager;
import com.google.gson.JsonObject;
import com.lorverio.lib.ijkplayer.VideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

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
        // Only the whole-number part of the price is matched.
        assertTrue(Screens.shows(detail, "38"));
        assertTrue(Screens.shows(detail, "韩复兴鸭子店"));
        assertTrue(Screens.shows(detail, "韩复兴和章云板鸭哪家好吃？"));
    }

    @Test
    public void theMenuShowsTheUnreadCountTheServerGaveInItsBox() throws Exception {
        Screens.signIn();
        // one of 10001's read system messages is unread again for this test, so there is a count to show
        JsonObject welcome = Screens.pushMessage(2);
        // The read flag is set back to 1 in finally, so the message is read again for later tests
        // even when an assertion fails.
        welcome.addProperty("read", 0);
        try {
            // The expected count is asked from the same service the screen uses, so the test holds
            // whatever other unread messages the server has.
            final int unread = RetrofitManager.getInstance().getLocalLifeService()
                    .hasNotReadMessage("gdmmMsgPushLog", "hasNotRead").blockingFirst().getData().getNotReadNum();
            GoodsDetailActivity detail = Shopping.openHotRecommend(0);
            final TipsLayout more = (TipsLayout) detail.findViewById(R.id.product_detail_more);
            // The count arrives after the screen opens, so it is waited for.
            assertTrue(Screens.waitFor(() -> more.getUnReadMsgNum() == unread));
            Screens.click(more);
            View menu = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
            TextView messages = Shopping.find(menu, "消息");
            // The count badge is a sibling of the 消息 text, so it is found through the text's
            // parent.
            TextView count = (TextView) ((View) messages.getParent()).findViewById(R.id.pop_item_point_iv);
            assertTrue(count.isShown() && String.valueOf(unread).equals(count.getText().toString()));
            assertTrue(Screens.contrast(messages) >= 3);
            // the box is as wide as its entries, under ⋮ and within the screen
            assertTrue(Shopping.withinTheScreen(menu.findViewById(R.id.rigth_pop_layout)));
            assertTrue(Screens.noLoadingLeft());
        } finally {
            welcome.addProperty("read", 1);
        }
    }

    @Test
    public void addToCartAndBuyNowReadOnTheirFills() throws Exception {
        GoodsDetailActivity detail = Shopping.openHotRecommend(0);
        View bar = detail.findViewById(R.id.goods_detail_bottombar);
        assertTrue(Screens.contrast(Shopping.find(bar, "加入购物车")) >= 3);
        assertTrue(Screens.contrast(Shopping.find(bar, "立即购买")) >= 3);
        assertTrue(Screens.waitFor(Screens::noLoadingLeft));
    }

    @Test
    public void theBannersVideoPlaysInThePlayer() throws Exception {
        String url = "http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/video/goods_201.mp4";
        // The shadow media player has no real media. Registering the URL, with a duration of
        // 180000 ms and a preparation delay of 0, lets the player prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));
        GoodsDetailActivity detail = Shopping.openHotRecommend(0);
        // The first ViewPager found depth-first under the sliding layout is taken as the banner.
        ViewPager banner = banner(detail.findViewById(R.id.product_detail_sliding_layout));
        Screens.click(banner.getChildAt(0));
        PlayerActivity player = Screens.next(detail);
        assertEquals(url, player.getIntent().getStringExtra("intent_key_string"));
        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        // on the mobile network it asks first
        Screens.click(player.findViewById(R.id.player_continue_tv));
        assertTrue(Screens.waitFor(video::isPlaying));
        assertTrue(Screens.waitFor(Screens::noLoadingLeft));
    }

    @Test
    public void scrolledToItsShopBlockTheDetailOpensTheShopHome() throws Exception {
        GoodsDetailActivity detail = Shopping.openHotRecommend(0);
        View merchant = detail.findViewById(R.id.product_detail_merchant_layout);
        assertTrue(Screens.waitFor(() -> Screens.shows(merchant, "韩复兴鸭子店")));
        View scroll = ((PullToRefreshScrollView) detail.findViewById(R.id.product_detail_ptr_scroll_view)).getRefreshableView();
        View store = Shopping.find(detail.findViewById(R.id.goods_detail_above_container), "店铺");
        // the blocks above may still be laid out as their data comes: scroll until the shop block stays in sight
        assertTrue(Screens.waitFor(() -> {
            // The scroll is repeated on every try because the blocks above change height as their
            // data arrives, moving the shop block.
            scroll.scrollTo(0, merchant.getBottom());
            Screens.idle();
            return Shopping.onScreen(merchant) && Shopping.onScreen(store);
        }));
        Screens.click(store);
        ShopHomeActivity shop = Screens.next(detail);
        assertTrue(Screens.waitFor(() -> Screens.shows(shop, "韩复兴鸭子店")));
        assertTrue(Screens.waitFor(Screens::noLoadingLeft));
    }

    /**
     * Depth-first search that returns the first ViewPager, or null when there is none. The loop
     * stops at once for a view that is not a group.
     */
    private static ViewPager banner(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = banner(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
