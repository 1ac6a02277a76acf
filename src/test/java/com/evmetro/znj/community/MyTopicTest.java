/*
 * Checks the user's own posts and replies under 我的帖子 from the Mine tab, with Screens.startServer
 * called once before the class. The first test selects the community tab, checks the user's posts
 * against another user's, long-presses a post, and deletes it through the popup. It then confirms
 * the post is gone from the list and from the server, and opens the replies page. openTopics signs
 * in and reaches the topic screen for the other two tests. One switches the top tabs back and
 * forth to be sure each pager still shows its list. The other reads the label of each reply
 * through kind.
 */
package com.evmetro.znj.community;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.signIn;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.topic.ui.CommunityMyPostFragment;
import com.evmetro.znj.mine.topic.ui.CommunityMyReplyFragment;
import com.evmetro.znj.mine.topic.ui.TopicActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My posts and replies: from the Mine tab, the community tab lists the user's own; deleting one of them. */
@RunWith(RobolectricTestRunner.class)
public class MyTopicTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void myPostsAndRepliesAndDeleteOne() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        idle();
        click(main.findViewById(R.id.user_info_topic));
        final TopicActivity topic = next(main);
        TabLayout tabs = (TabLayout) topic.findViewById(R.id.topic_tab_layout);
        // Tab 1 is the community tab; its pager then holds the my-posts fragment looked up below.
        tabs.getTabAt(1).select();
        idle();
        final View posts = ForumModuleTest.fragment(topic.getSupportFragmentManager(), CommunityMyPostFragment.class).getView();
        assertTrue(waitFor(() -> shows(posts, "求推荐秦淮区的幼儿园")));
        assertTrue(shows(posts, "老门东新开的鸭血粉丝汤，汤头真的鲜"));
        // A post written by another user must not appear among the user's own posts.
        assertFalse(shows(posts, "地铁5号线开通后通勤时间少了二十分钟"));

        // a long press offers delete
        RecyclerView list = ((PullToRefreshRecyclerView) posts.findViewById(R.id.my_topic_recycler)).getRefreshableView();
        // Long-presses the container of every attached row showing the post. Each press may open a
        // popup, and only the latest popup is used below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "求推荐秦淮区的幼儿园")) {
                list.getChildAt(i).findViewById(R.id.my_post_item_container).performLongClick();
            }
        }
        idle();
        // The popup is taken from the application shadow's latest popup window, so it has to be
        // the one opened by the long press just before.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.pop_delete_tv));
        assertTrue(waitFor(() -> !shows(posts, "求推荐秦淮区的幼儿园")));
        // Beyond the list update, the server must no longer hold post 3009.
        assertFalse(ForumModuleTest.postExists(3009));

        // my replies
        ((ViewPager) topic.findViewById(R.id.community_view_pager)).setCurrentItem(1);
        idle();
        // The text is searched over the whole community pager, not a single fragment.
        final View replies = topic.findViewById(R.id.community_view_pager);
        assertTrue(waitFor(() -> shows(replies, "早上九点就开了。")));
    }

    /** Signed in, from the Mine tab: 我的帖子. */
    private static TopicActivity openTopics() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        idle();
        click(main.findViewById(R.id.user_info_topic));
        return next(main);
    }

    /** Tapping 社区, 电台, then 社区 again: each tab's pager shows its list again, not a blank page. */
    @Test
    public void switchingTabsBackShowsEachPagersList() throws Exception {
        final TopicActivity topic = openTopics();
        // The tab buttons are the children of the tab layout's first child. Clicks on them go
        // through the tab strip, unlike the select() calls in the other tests.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) topic.findViewById(R.id.topic_tab_layout)).getChildAt(0);
        // Clicks the second tab, then the first, then the second again, so each pager is shown
        // again after being switched away from.
        click(tabs.getChildAt(1));
        click(tabs.getChildAt(0));
        final View fm = topic.findViewById(R.id.zijin_fm_view_pager);
        assertTrue(waitFor(() -> shows(fm, "周末去玄武湖划船，有人一起吗")));
        click(tabs.getChildAt(1));
        final View community = topic.findViewById(R.id.community_view_pager);
        assertTrue(waitFor(() -> shows(community, "老门东新开的鸭血粉丝汤，汤头真的鲜")));
        assertTrue(waitFor(Screens::noLoadingLeft));
    }

    /** 我的回复 labels a comment on a post 主题 (level 1) and a reply to a comment 评论 (level 2). */
    @Test
    public void myRepliesReadTheirKind() throws Exception {
        TopicActivity topic = openTopics();
        ((TabLayout) topic.findViewById(R.id.topic_tab_layout)).getTabAt(1).select();
        idle();
        ((ViewPager) topic.findViewById(R.id.community_view_pager)).setCurrentItem(1);
        idle();
        final View replies = ForumModuleTest.fragment(topic.getSupportFragmentManager(), CommunityMyReplyFragment.class).getView();
        // Both replies must be loaded before either label is read, because kind throws when a row
        // is missing.
        assertTrue(waitFor(() -> shows(replies, "早上九点就开了。") && shows(replies, "可以去南京大牌档，本地味道。")));
        assertEquals("评论", kind(replies, "早上九点就开了。")); // 5003 answers comment 5002
        assertEquals("主题", kind(replies, "可以去南京大牌档，本地味道。")); // 5006 comments on post 3001
        assertTrue(waitFor(Screens::noLoadingLeft));
    }

    /** The label over the reply that reads content. */
    private static String kind(View replies, String content) {
        // Takes the first attached row showing the content and returns its target label. It throws
        // an AssertionError instead of returning null when no row matches.
        RecyclerView list = ((PullToRefreshRecyclerView) replies.findViewById(R.id.my_topic_recycler)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), content)) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.my_reply_item_to_who)).getText().toString();
            }
        }
        throw new AssertionError("no reply " + content);
    }
}
