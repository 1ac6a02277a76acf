/*
 * Robolectric tests that open a forum from the community tab's groups list, check its posts and
 * pinned post, follow it, and open the forum search. communityTab builds a fresh MainActivity,
 * closes the popup ad, clicks bottom-bar child 3 and turns the community pager to the given page;
 * openForum and the other forum test classes build on it. fragment searches nested fragment
 * managers depth-first, because the focus and community fragments sit below the activity's own
 * manager. postExists reads the server's "forum" state directly, so tests can check effects on the
 * server side as well as the screen.
 */
package com.evmetro.znj.community;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.signIn;
import static com.evmetro.znj.Screens.waitFor;
import static com.evmetro.znj.locallife.bianmin.BianminTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.community.follow.ForumFocusFragment;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A forum: opened from the forum groups, its posts and top posts; following it puts it on the focus tab. */
@RunWith(RobolectricTestRunner.class)
public class ForumModuleTest {

    /**
     * Runs once before any test in the class; every helper here that builds screens or reads
     * server state expects the server to be up.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /**
     * Each call builds a new MainActivity, so callers never share one. Callers pass 0 for the hot
     * list, 1 for the forum groups and 2 for the focus tab.
     */
    static MainActivity communityTab(int page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(3).performClick();
        idle();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(page);
        idle();
        return main;
    }

    /** The fragment of type under fm, searching the child fragments too. */
    static Fragment fragment(FragmentManager fm, Class<?> type) {
        // A null list from getFragments() is treated as empty, and the method then returns null.
        for (Fragment f : fm.getFragments() == null ? new ArrayList<Fragment>() : fm.getFragments()) {
            // Each fragment is tested before its children, so an outer match wins over a nested
            // one. Null entries never match and are not descended into.
            if (type.isInstance(f)) {
                return f;
            }
            Fragment child = f == null ? null : fragment(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Opens the forum of that name from the forum groups. */
    static ForumModuleDetailActivity openForum(String name) throws Exception {
        // Page 1 of the community pager holds the expandable groups list searched below.
        MainActivity main = communityTab(1);
        final View groups = main.findViewById(R.id.forum_module_expandable_listview);
        // Waits until the name appears anywhere under the groups view before looking at the rows;
        // the assertion fails if it never appears.
        assertTrue(waitFor(() -> shows(groups, name)));
        List<View> lists = new ArrayList<>();
        // Each group's forums sit in a nested list with id forum_module_item_listview, and
        // collectLists gathers these lists in layout order.
        collectLists(groups, lists);
        for (View v : lists) {
            ListView forums = (ListView) v;
            // Only attached rows are scanned, and the child index i is passed as the item position
            // to the click.
            for (int i = 0; i < forums.getChildCount(); i++) {
                if (shows(forums.getChildAt(i), name)) {
                    forums.performItemClick(forums.getChildAt(i), i, 0);
                    idle();
                    return next(main);
                }
            }
        }
        // Reached when no attached row of any collected list shows the name.
        throw new AssertionError("no forum " + name);
    }

    /**
     * Recursion stops at a matching list, so lists nested inside a matched list are not added.
     */
    private static void collectLists(View view, List<View> out) {
        if (view.getId() == R.id.forum_module_item_listview) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Whether the server still holds the post. */
    static boolean postExists(long id) throws java.io.IOException {
        // Scans the posts array of the server's "forum" state by numeric id, and returns false
        // when no post has that id.
        for (com.google.gson.JsonElement e : com.evmetro.stubserver.StubServer.start(com.evmetro.stubserver.StubServer.DEFAULT_PORT)
                .state("forum").getAsJsonArray("posts")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void openForumAndFollowIt() throws Exception {
        signIn();
        final ForumModuleDetailActivity forum = openForum("吃在南京");
        assertTrue(waitFor(() -> shows(forum, "老门东新开的鸭血粉丝汤，汤头真的鲜")));
        assertTrue(shows(forum, "求推荐新街口附近的本帮菜馆"));
        // the top post and the counts computed from the forum's posts
        assertTrue(shows(forum, "【版规】吃在南京发帖须知"));
        // the pinned post's tag reads 置顶 before its title, on the same line
        View pinned = (View) findText(forum.getWindow().getDecorView(), "【版规】吃在南京发帖须知").getParent();
        TextView tag = (TextView) pinned.findViewById(R.id.top_type_tv);
        assertEquals("置顶", tag.getText().toString());
        assertTrue(tag.getWidth() > 0 && tag.getRight() <= pinned.findViewById(R.id.forum_top_post_item_title).getLeft());
        // The delta of half the tag's height allows for small offsets. For example, a tag with top
        // 20 and height 30 has its centre at 35; in a row of height 80 the centre is at 40, and
        // the difference of 5 is within 15, so the check passes.
        assertEquals(tag.getTop() + tag.getHeight() / 2, pinned.getHeight() / 2, tag.getHeight() / 2);

        // it opens at its top: 关注 whole on screen; following it puts it on the focus tab
        View follow = findText(forum.getWindow().getDecorView(), "关注");
        Rect seen = new Rect();
        // getGlobalVisibleRect is false when nothing of the view is visible, and the height check
        // requires its full height to be on screen, not cut off at an edge.
        assertTrue(follow.isShown() && follow.getGlobalVisibleRect(seen) && seen.height() == follow.getHeight());
        click(forum.findViewById(R.id.forum_follow_container));
        assertTrue(waitFor(() -> shows(forum, "已关注")));
        // A new MainActivity on page 2 is built after following, so the focus tab is loaded
        // afresh.
        MainActivity again = communityTab(2);
        // getView() throws if no ForumFocusFragment is found, which fails the test.
        final View focus = fragment(again.getSupportFragmentManager(), ForumFocusFragment.class).getView();
        assertTrue(waitFor(() -> shows(focus, "吃在南京")));
        // The focus list must hold only the followed forum, not another one.
        assertFalse(shows(focus, "南京租房"));
    }

    @Test
    public void searchOpensTheSearchScreen() throws Exception {
        MainActivity main = communityTab(0);
        // The community fragment is found through nested fragment managers, and its toolbar_right
        // button opens the search.
        View community = fragment(main.getSupportFragmentManager(), com.evmetro.znj.main.ui.fragment.CommunityFragment.class).getView();
        click(community.findViewById(R.id.toolbar_right));
        com.evmetro.znj.community.search.ForumSearchActivity search = next(main);
        assertTrue(shows(search, "搜索论坛"));
    }
}
