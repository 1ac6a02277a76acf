package com.evmetro.znj.main;

import static com.evmetro.znj.main.MainTabs.idle;
import static com.evmetro.znj.main.MainTabs.openTab;
import static com.evmetro.znj.main.MainTabs.shows;
import static com.evmetro.znj.main.MainTabs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The community tab: the hot posts and the forum groups from the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    @Test
    public void communityTabShowsHotPostsAndForums() throws Exception {
        // Bottom bar position 3 is the community tab.
        MainActivity activity = openTab(3);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // No wait here: the three pages must already exist right after openTab.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("热门", pager.getAdapter().getPageTitle(0).toString());

        // hot: the hot posts only, with their forum's name
        assertTrue(waitFor(() -> shows(pager, "老门东新开的鸭血粉丝汤，汤头真的鲜")));
        assertTrue(shows(pager, "玄武湖樱花已经开了七成"));
        assertTrue(shows(pager, "摄影天地"));
        // A post that is not hot must not appear in the hot list.
        assertFalse(shows(pager, "两岁宝宝挑食怎么办"));

        // forums: the groups, with the child forums of the groups the server opens
        pager.setCurrentItem(1);
        // Idling lets the forum page be created and send its request.
        idle();
        final View forums = activity.findViewById(R.id.forum_module_expandable_listview);
        // A child forum is shown only inside a group the server has opened.
        assertTrue(waitFor(() -> shows(forums, "南京生活") && shows(forums, "吃在南京")));
        assertTrue(shows(forums, "兴趣爱好"));
        assertTrue(shows(forums, "南京新闻热议"));
        // the hobbies group is closed
        assertFalse(shows(forums, "骑行南京"));
    }
}
