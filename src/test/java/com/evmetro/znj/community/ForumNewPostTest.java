/*
 * Robolectric tests for writing a post in a forum. signedInForum signs in, opens the forum through
 * ForumModuleTest.openForum and waits for a known topic; newPost presses the forum's post button
 * and takes the started PostNewForumActivity. postNewTopic fills in the form, adds two pictures,
 * sends it, hands RESULT_OK back to the forum by hand, then checks both the forum's list and the
 * last post stored in the server's state. Two tests check the title-colour swatches in a popup,
 * and one checks that a forum requiring real-name authentication starts no post screen.
 */
package com.evmetro.znj.community;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.signIn;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.PostNewForumActivity;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new post with pictures: from the forum's post button, checked by the server, the pictures uploaded, then shown in the forum; refused where the forum asks more. */
@RunWith(RobolectricTestRunner.class)
public class ForumNewPostTest {

    /**
     * Runs once before any test in the class; signing in and every server state read need the
     * server running.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void postNewTopic() throws Exception {
        final ForumModuleDetailActivity forum = signedInForum("南京租房", "河西一室一厅月租多少合适？");
        final PostNewForumActivity post = newPost(forum);
        ((EditText) post.findViewById(R.id.et_forum_post_topic)).setText("明孝陵夜骑集合");
        ((EditText) post.findViewById(R.id.et_forum_post_content)).setText("周六晚上七点，卫岗出发，欢迎一起。");
        // two pictures: the picture button, the add image, 从相册选择
        click(post.findViewById(R.id.icon_forum_post_img));
        ViewGroup pictures = (ViewGroup) post.findViewById(R.id.community_populate_layout);
        click(pictures.getChildAt(0).findViewById(R.id.image));
        // Two pictures of different orientation, 400x300 and 300x400, so their stored widths tell
        // them apart.
        EditMyPageTest.choosePictures(post, Screens.picture(400, 300), Screens.picture(300, 400));
        // Three children: the two chosen pictures and the add image that stays in place.
        assertEquals(3, pictures.getChildCount());
        ((ToolbarActionbar) post.findViewById(R.id.toolbar)).getRightText().performClick();
        // The post screen is expected to finish only once sending has completed; waitFor polls
        // until it does.
        assertTrue(waitFor(post::isFinishing));

        // Robolectric does not pass the result back on its own, so the forum is handed RESULT_OK
        // with the post's intent and no data, after which it must show the new topic.
        shadowOf(forum).receiveResult(post.getIntent(), Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> shows(forum, "明孝陵夜骑集合")));
        // the post holds the uploaded pictures
        JsonArray posts = StubServer.start(StubServer.DEFAULT_PORT).state("forum").getAsJsonArray("posts");
        // The new post is taken as the last entry of the server's posts array.
        JsonObject saved = posts.get(posts.size() - 1).getAsJsonObject();
        assertEquals("明孝陵夜骑集合", saved.get("subject").getAsString());
        assertEquals(2, saved.getAsJsonArray("bcImgList").size());
        // The first stored picture has width "400", so the pictures keep the order in which they
        // were chosen (400x300 first).
        assertEquals("400", saved.getAsJsonArray("bcImgList").get(0).getAsJsonObject().get("width").getAsString());
    }

    @Test
    public void theTopicsColourSwatchesHaveASizeAndColourTheTopic() throws Exception {
        final ForumModuleDetailActivity forum = signedInForum("南京租房", "河西一室一厅月租多少合适？");
        final PostNewForumActivity post = newPost(forum);
        // 10001 moderates the forum: the colour entry shows
        assertTrue(waitFor(() -> shows(post, "标题颜色")));
        click(ForumPostTest.text(post.getWindow().getDecorView(), "标题颜色"));
        Screens.idle();
        // The swatches live in the application's latest PopupWindow, not in the activity's view
        // tree, so they are looked up through the shadow application.
        final View swatch = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.fl3);
        // Waits for a laid-out, non-zero size, so the click lands on a measured view.
        assertTrue(waitFor(() -> swatch.getWidth() > 0 && swatch.getHeight() > 0));
        click(swatch);
        // The fl3 swatch must turn the topic text to #1D2088.
        assertEquals(Color.parseColor("#1D2088"), ((EditText) post.findViewById(R.id.et_forum_post_topic)).getCurrentTextColor());
        // The color_1d2088 view's parent is the fl3 swatch itself, which ties that frame to that
        // colour id.
        assertEquals(swatch, swatch.findViewById(R.id.color_1d2088).getParent());
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void theChosenSwatchHasTheColourTheTopicGets() throws Exception {
        final PostNewForumActivity post = newPost(signedInForum("南京租房", "河西一室一厅月租多少合适？"));
        assertTrue(waitFor(() -> shows(post, "标题颜色")));
        click(ForumPostTest.text(post.getWindow().getDecorView(), "标题颜色"));
        Screens.idle();
        // the red swatch
        final View swatch = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.fl2);
        assertTrue(waitFor(() -> swatch.getWidth() > 0 && swatch.getHeight() > 0));
        // The swatch's painted colour is read before the click; the cast fails if its background
        // is not a GradientDrawable.
        int painted = ((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor();
        click(swatch);
        assertEquals(painted, ((EditText) post.findViewById(R.id.et_forum_post_topic)).getCurrentTextColor());
        // Besides matching the title colour, the painted colour must differ from #333333.
        assertNotEquals(Color.parseColor("#333333"), painted);
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void postingRefusedWithoutRealName() throws Exception {
        final ForumModuleDetailActivity forum = signedInForum("南京新闻热议", "地铁5号线开通后通勤时间少了二十分钟");
        // The button is clicked directly instead of through newPost, because no activity is
        // expected to start here.
        click(forum.findViewById(R.id.rel_post_new_forum));
        // the app's confirm dialog with the server's message
        assertTrue(waitFor(() -> shows(forum, "该版块需要实名认证")));
        // getNextStartedActivity returning null shows that the refusal started no screen.
        assertNull(shadowOf(forum).getNextStartedActivity());
    }

    /**
     * Signs in on every call, then waits for the given topic so the forum's list has loaded before
     * it is used.
     */
    private static ForumModuleDetailActivity signedInForum(String name, String topic) throws Exception {
        signIn();
        final ForumModuleDetailActivity forum = ForumModuleTest.openForum(name);
        assertTrue(waitFor(() -> shows(forum, topic)));
        return forum;
    }

    private static PostNewForumActivity newPost(ForumModuleDetailActivity forum) throws Exception {
        click(forum.findViewById(R.id.rel_post_new_forum));
        // Polls until a started activity is recorded; peek leaves it in place so next(forum) can
        // take it.
        assertTrue(waitFor(() -> shadowOf(forum).peekNextStartedActivity() != null));
        return next(forum);
    }
}
