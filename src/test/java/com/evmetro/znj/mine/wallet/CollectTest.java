/*
 * Tests the collection screen reached from the Mine tab against the server's shared collect list.
 * Outside edit mode a row starts goods detail. In edit mode a selected row is deleted, which must
 * remove it from the screen and remove exactly one goods entry from the server.
 */
package com.evmetro.znj.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.collect.CollectActivity;
import com.google.gson.JsonElement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab's collection from the shared collect store: a collected goods shown, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /**
     * Counts the server's collect entries whose uid is 10001 and whose ctype is goods; other kinds
     * of collect are ignored.
     */
    private static int goodsCollected() throws Exception {
        int n = 0;
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("common").getAsJsonArray("collects")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == 10001 && "goods".equals(e.getAsJsonObject().get("ctype").getAsString())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void collectedGoodsEditedAndDeleted() throws Exception {
        MainActivity main = Mine.open();
        Screens.click(main.findViewById(R.id.user_info_collection));
        final CollectActivity collect = Screens.next(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(collect, "桂花盐水鸭（半只）")));
        // Counted only after the list shows, then compared after the delete, so the check needs no
        // fixed seed count.
        int before = goodsCollected();
        // outside edit mode a row opens the collected goods
        RecyclerView goods = (RecyclerView) ((ViewPager) collect.findViewById(R.id.collect_pager)).getChildAt(0);
        Screens.click(goods.getChildAt(0));
        // Robolectric records the started intent without opening the screen, so the test stays on
        // the collection list.
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(collect).getNextStartedActivity().getComponent().getClassName());

        ToolbarActionbar toolbar = (ToolbarActionbar) collect.findViewById(R.id.toolbar);
        // The toolbar's right text switches edit mode on, and the delete bar must then be visible.
        Screens.click(toolbar.getRightText());
        assertEquals(View.VISIBLE, collect.findViewById(R.id.collect_delete_tv).getVisibility());
        // Lets pending main-looper work run before the same row is clicked again, this time in
        // edit mode.
        Screens.idle();
        goods.getChildAt(0).performClick();
        Screens.click(collect.findViewById(R.id.collect_delete_tv));
        assertTrue(Screens.waitFor(() -> !Screens.shows(collect, "桂花盐水鸭（半只）")));
        // After the delete there must be exactly one goods entry fewer on the server, and the
        // delete bar must be hidden again.
        assertEquals(before - 1, goodsCollected());
        assertEquals(View.GONE, collect.findViewById(R.id.collect_delete_tv).getVisibility());
    }
}
