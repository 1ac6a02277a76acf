/*
 * Drives the main screen's news tab against the stub server. It opens tab 1 and waits until the
 * pager's adapter holds the four categories. It then checks that the channel names, and 本地生活's
 * search box, sit wholly below the status holder. Last, it reads the article texts of the first
 * and second categories. Every read of the screen follows a waitFor or idle, so responses posted
 * to the main looper have been delivered before anything is asserted.
 */
package com.evmetro.znj.main;

import static com.evmetro.znj.locallife.bianmin.BianminTest.findText;
import static com.evmetro.znj.main.MainTabs.idle;
import static com.evmetro.znj.main.MainTabs.openTab;
import static com.evmetro.znj.main.MainTabs.shows;
import static com.evmetro.znj.main.MainTabs.texts;
import static com.evmetro.znj.main.MainTabs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The news tab: the server's categories, and each category's articles, newest first. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before any test opens the activity, so the category and
        // article requests made by the tab get answers.
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    @Test
    public void newsTabShowsCategoriesAndTheirArticles() throws Exception {
        MainActivity activity = openTab(1);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.news_pager);

        // The adapter is checked for null before its count, so the count is never read while the
        // categories request is still out; waitFor polls for about 15 s at most.
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
        assertEquals("南京", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("民生", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("文旅", pager.getAdapter().getPageTitle(3).toString());

        // the channel names lie whole below the status holder the tab shows
        View holder = activity.findViewById(R.id.status_holder);
        int[] at = new int[2];
        holder.getLocationInWindow(at);
        // Window y of the holder's bottom edge. With the holder's top at 60 and height 48, a
        // channel passes only if its top is at y 108 or lower.
        int holderBottom = at[1] + holder.getHeight();
        Rect seen = new Rect();
        for (String name : new String[]{"南京", "民生"}) {
            View channel = findText(activity.findViewById(R.id.news_tabLayout), name);
            channel.getLocationInWindow(at);
            // Both conditions are required: the channel starts below the holder, and
            // getGlobalVisibleRect, which clips to what is on screen, reports its full height, so
            // a partly hidden channel fails.
            assertTrue(name, holder.isShown() && at[1] >= holderBottom
                    && channel.getGlobalVisibleRect(seen) && seen.height() == channel.getHeight());
        }

        // 本地生活, opened from here with the holder still shown, keeps its search box below it
        ViewGroup bottomBar = (ViewGroup) activity.findViewById(R.id.main_bottom_bar);
        // Bottom-bar child 2 opens 本地生活 while the holder is still shown; at is reused for the
        // search box and compared with the holderBottom taken on the news tab.
        bottomBar.getChildAt(2).performClick();
        idle();
        activity.findViewById(R.id.search_input_box).getLocationInWindow(at);
        assertTrue(holder.isShown() && at[1] >= holderBottom);
        // Back to the news tab, so the pager's pages are on screen again before their texts are
        // read.
        bottomBar.getChildAt(1).performClick();
        idle();

        // the first category's articles, the newest first; another category's are not among them
        assertTrue(waitFor(() -> shows(pager, "秦淮河沿线夜游航线延长至晚十点")));
        List<String> shown = texts(pager);
        assertTrue(shown.indexOf("南京地铁5号线南段今日开通运营") >= 0);
        // texts lists views in tree order, so a smaller index means the article is listed higher;
        // the line above rules out an index of -1.
        assertTrue(shown.indexOf("南京地铁5号线南段今日开通运营") < shown.indexOf("秦淮河沿线夜游航线延长至晚十点"));
        assertFalse(shown.contains("老旧小区加装电梯补贴标准公布"));

        // the second category, as a swipe to it shows it
        pager.setCurrentItem(1);
        // setCurrentItem moves to page 1 as a swipe would; the idle lets the pager lay out that
        // page before its texts are polled.
        idle();
        assertTrue(waitFor(() -> shows(pager, "老旧小区加装电梯补贴标准公布")));
        assertTrue(shows(pager, "社区食堂覆盖主城所有街道"));
    }
}
