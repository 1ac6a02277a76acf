package com.evmetro.znj.community;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.signIn;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.PostNewForumActivity;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new post: from the forum's post button, checked by the server, then shown in the forum; refused where the forum asks more. */
@RunWith(RobolectricTestRunner.class)
public class ForumNewPostTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void postNewTopic() throws Exception {
        signIn();
        final ForumModuleDetailActivity forum = ForumModuleTest.openForum("南京租房");
        assertTrue(waitFor(() -> shows(forum, "河西一室一厅月租多少合适？")));
        click(forum.findViewById(R.id.rel_post_new_forum));
        assertTrue(waitFor(() -> shadowOf(forum).peekNextStartedActivity() != null));
        final PostNewForumActivity post = next(forum);
        ((EditText) post.findViewById(R.id.et_forum_post_topic)).setText("明孝陵夜骑集合");
        ((EditText) post.findViewById(R.id.et_forum_post_content)).setText("周六晚上七点，卫岗出发，欢迎一起。");
        ((ToolbarActionbar) post.findViewById(R.id.toolbar)).getRightText().performClick();
        assertTrue(waitFor(post::isFinishing));

        shadowOf(forum).receiveResult(post.getIntent(), Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> shows(forum, "明孝陵夜骑集合")));
    }

    @Test
    public void postingRefusedWithoutRealName() throws Exception {
        signIn();
        final ForumModuleDetailActivity forum = ForumModuleTest.openForum("南京新闻热议");
        assertTrue(waitFor(() -> shows(forum, "地铁5号线开通后通勤时间少了二十分钟")));
        click(forum.findViewById(R.id.rel_post_new_forum));
        // the app's confirm dialog with the server's message
        assertTrue(waitFor(() -> shows(forum, "该版块需要实名认证")));
        assertNull(shadowOf(forum).getNextStartedActivity());
    }
}
