package com.evmetro.znj.community;

import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.signIn;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A forum: opened from the forum groups, its posts and top posts. */
@RunWith(RobolectricTestRunner.class)
public class ForumModuleTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    static MainActivity communityTab(int page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(3).performClick();
        idle();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(page);
        idle();
        return main;
    }

    @Test
    public void openForum() throws Exception {
        signIn();
        MainActivity main = communityTab(1);
        final View groups = main.findViewById(R.id.forum_module_expandable_listview);
        assertTrue(waitFor(() -> shows(groups, "吃在南京")));
        ListView forums = (ListView) groups.findViewById(R.id.forum_module_item_listview);
        forums.performItemClick(forums.getChildAt(0), 0, 0);
        idle();
        final ForumModuleDetailActivity forum = next(main);
        assertTrue(waitFor(() -> shows(forum, "老门东新开的鸭血粉丝汤，汤头真的鲜")));
        assertTrue(shows(forum, "求推荐新街口附近的本帮菜馆"));
        // the top post and the counts computed from the forum's posts
        assertTrue(shows(forum, "【版规】吃在南京发帖须知"));
    }
}
