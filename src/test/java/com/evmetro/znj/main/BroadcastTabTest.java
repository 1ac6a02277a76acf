package com.evmetro.znj.main;

import static com.evmetro.znj.main.MainTabs.idle;
import static com.evmetro.znj.main.MainTabs.openTab;
import static com.evmetro.znj.main.MainTabs.shows;
import static com.evmetro.znj.main.MainTabs.waitFor;
import static com.evmetro.znj.locallife.bianmin.BianminTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The broadcast tab: its tabs from the server's bcLiveCat, and the live, TV and radio pages' lists. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // No sign-in is needed here; the broadcast tab loads with the stub server alone.
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    @Test
    public void broadcastTabShowsTheServersTabsAndLists() throws Exception {
        // Bottom bar position 0 is the broadcast tab.
        MainActivity activity = openTab(0);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_fm);

        // the three tabs the server names, in its order
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        assertEquals("直播", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("电视", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("广播", pager.getAdapter().getPageTitle(2).toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_fm).getVisibility());

        // live: the programmes and the hot TV stations
        assertTrue(waitFor(() -> shows(pager, "秦淮灯会开灯仪式")));
        assertTrue(shows(pager, "南京马拉松"));
        assertTrue(shows(pager, "南京新闻综合频道"));
        // the live programme's 直播 tag: its text reads on the tag's fill
        TextView tag = (TextView) ((View) findText(pager, "秦淮灯会开灯仪式").getParent()).findViewById(R.id.item_fm_live_demand);
        assertEquals("直播", tag.getText().toString());
        // 4.5 is the WCAG AA minimum contrast ratio for normal-size text.
        assertTrue(Screens.contrast(tag) >= 4.5);

        // radio: the stations and their programmes' hot interaction
        pager.setCurrentItem(2);
        idle();
        // The page's list loads only after the page becomes current, hence the wait.
        assertTrue(waitFor(() -> shows(pager, "早安南京")));
        assertTrue(shows(pager, "南京交通广播"));
        assertTrue(shows(pager, "路况直通车"));

        // TV: the TV live types
        pager.setCurrentItem(1);
        idle();
        assertTrue(waitFor(() -> shows(pager, "新闻频道")));
        assertTrue(shows(pager, "生活频道"));
    }
}
