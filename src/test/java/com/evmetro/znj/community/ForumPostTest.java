/*
 * Robolectric tests on a post's detail screen, opened from the hot list on community page 0.
 * openHotPost clicks an attached row and takes the started ForumDetailActivity. text and visible
 * are depth-first view searches that skip any subtree that is not VISIBLE; commentDeleted and
 * collected read the server's "forum" and "common" state to confirm what a test did. The tests
 * cover reading and commenting, deleting through the long-press popup and the confirm dialog,
 * newest-first order and the emoji delete key, the picture form, all replies, collecting and
 * rewarding. The newest-first test removes its comments and resets the sort in a finally block, so
 * later tests see the original order and comments.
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

import android.graphics.Rect;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.community.forum.AllForumCommentActivity;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.community.forum.bean.ForumSort;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.reward.RewardDoActivity;
import com.evmetro.znj.util.Util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A post: opened from the hot list, its content and comments; commenting (an empty comment refused) and deleting; all replies, collecting, rewarding. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostTest {

    /**
     * Runs once before any test in the class; signing in, opening posts and the state reads all go
     * through the server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /**
     * Opens row 1, the first post under the ad header.
     */
    static ForumDetailActivity openHotPost() throws Exception {
        return openHotPost(1);
    }

    /** Opens the hot post in row (1: the first under the ad header). */
    static ForumDetailActivity openHotPost(int row) throws Exception {
        // Page 0 of the community pager holds the hot list.
        MainActivity main = ForumModuleTest.communityTab(0);
        final RecyclerView hot = ((PullToRefreshRecyclerView) main.findViewById(R.id.forum_focus_recyclerview)).getRefreshableView();
        // Waits for a known title, so the rows are bound before one is clicked by its child index.
        assertTrue(waitFor(() -> shows(hot, "老门东新开的鸭血粉丝汤，汤头真的鲜")));
        // row is an attached child index, so the row must be on screen. Row 0 is the ad header.
        hot.getChildAt(row).performClick();
        idle();
        return next(main);
    }

    @Test
    public void readPostAndComment() throws Exception {
        signIn();
        final ForumDetailActivity post = openHotPost();
        // The result is kept so that, on failure, the message lists every text on the screen.
        boolean ok = waitFor(() -> shows(post, "排了半小时队，鸭血嫩，粉丝滑，推荐加一份鸭肠。"));
        assertTrue(Screens.texts(post).toString(), ok);
        // The level is read from the server's user record at run time instead of a fixed number.
        assertTrue(shows(post, "LV " + EditMyPageTest.user10001().get("medalLevel").getAsInt())); // the writer's level now
        assertTrue(shows(post, "鸭肠确实好吃，周末也去排队。"));
        assertTrue(shows(post, "早上九点就开了。"));
        assertTrue(Screens.textInside((TextView) post.findViewById(R.id.arrow_right))); // 进入版块 inside its pill
        final RecyclerView comments = ((PullToRefreshRecyclerView) post.findViewById(R.id.recycler_view)).getRefreshableView();
        // a nested reply's row is as wide as the comment it sits under
        View reply = text(comments, "早上九点就开了。");
        // Climbs from the reply's text to the view whose parent is cv_comment, which is the
        // reply's own row inside the comment.
        while (((View) reply.getParent()).getId() != R.id.cv_comment) {
            reply = (View) reply.getParent();
        }
        View comment = reply;
        // Climbs to the direct child of the RecyclerView, which is the whole comment row the reply
        // sits in.
        while (comment.getParent() != comments) {
            comment = (View) comment.getParent();
        }
        assertEquals(comment.getWidth(), reply.getWidth());

        // a touch on the list leaves the reply bar on screen
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at (10, 10) with the same time form a tap on the list. The reply bar is
        // then used below, so it must still be found.
        comments.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        comments.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();

        // an empty comment is refused on the screen
        click(visible(post.getWindow().getDecorView(), R.id.send_msg));
        // The toast text is compared with the app's string resource, so the check does not depend
        // on its wording.
        assertEquals(Util.getString(R.string.toast_cannot_empty_message), ShadowToast.getTextOfLatestToast());

        ((EditText) visible(post.getWindow().getDecorView(), R.id.topic_et_reply)).setText("下次带朋友一起去");
        click(visible(post.getWindow().getDecorView(), R.id.send_msg));
        assertTrue(waitFor(() -> {
            // Scrolls to the last adapter position on every poll so the new comment's row is
            // attached; text only searches attached views.
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            return text(comments, "下次带朋友一起去") != null;
        }));
        assertTrue(visible(post.getWindow().getDecorView(), R.id.topic_et_reply) != null);

        // two replies under it; deleting the first leaves the comment and the other reply
        for (String answer : new String[] {"好呀", "我也去"}) {
            View row = text(comments, "下次带朋友一起去");
            while (row.getParent() != comments) {
                row = (View) row.getParent();
            }
            click(visible(row, R.id.iv_reply));
            ((EditText) visible(post.getWindow().getDecorView(), R.id.topic_et_reply)).setText(answer);
            click(visible(post.getWindow().getDecorView(), R.id.send_msg));
            assertTrue(waitFor(() -> text(comments, answer) != null));
        }
        delete(post, text(comments, "好呀"));
        // The server must mark the reply deleted, and its row must show the deleted text; the
        // comment and the other reply stay.
        assertTrue(waitFor(() -> commentDeleted("好呀") && text(comments, "该评论已被删除") != null));
        assertTrue(text(comments, "下次带朋友一起去") != null && text(comments, "我也去") != null);

        // deleting the comment from its long-press menu (10001 moderates this forum, so as its moderator): its row says so
        int rows = comments.getAdapter().getItemCount();
        delete(post, text(comments, "下次带朋友一起去"));
        // Once the comment is deleted, its remaining reply no longer shows.
        assertTrue(waitFor(() -> commentDeleted("下次带朋友一起去") && text(comments, "我也去") == null));
        assertTrue(text(comments, "该评论已被删除") != null);
        assertEquals(rows, comments.getAdapter().getItemCount());
        assertTrue(Screens.noLoadingLeft());
    }

    /** Newest first, two comments in a row each show once; the emoji panel's delete key takes one character. */
    @Test
    public void newestFirstCommentsShowOnceAndEmojiDeleteTakesOne() throws Exception {
        signIn();
        final ForumDetailActivity post = openHotPost();
        final RecyclerView comments = ((PullToRefreshRecyclerView) post.findViewById(R.id.recycler_view)).getRefreshableView();
        assertTrue(waitFor(() -> shows(post, "鸭肠确实好吃，周末也去排队。")));
        try {
            // The sort entry is the first visible tv_sort, and the order choice is picked from the
            // latest popup window.
            click(visible(post.getWindow().getDecorView(), R.id.tv_sort));
            click(text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "倒序查看"));
            // the first comment (1 楼) now last
            assertTrue(waitFor(() -> text(comments.getChildAt(comments.getChildCount() - 1), "鸭肠确实好吃，周末也去排队。") != null));
            EditText reply = (EditText) visible(post.getWindow().getDecorView(), R.id.topic_et_reply);
            for (String comment : new String[] {"先到的评论", "后到的评论"}) {
                reply.setText(comment);
                click(visible(post.getWindow().getDecorView(), R.id.send_msg));
                // The field must empty and the comment appear before the next one is sent, so the
                // two sends don't overlap.
                assertTrue(waitFor(() -> reply.getText().length() == 0 && text(comments, comment) != null));
            }
            // rows counts attached rows showing the text; 1 means the earlier comment was not
            // added twice.
            assertEquals(1, rows(comments, "先到的评论"));

            // the emoji panel's delete key (its last cell), the cursor at the end as after typing
            reply.setText("你好");
            // Index 2 puts the cursor after both characters, where typing would leave it.
            reply.setSelection(2);
            click(visible(post.getWindow().getDecorView(), R.id.btn_excel));
            final GridView emojis = (GridView) ((ViewGroup) post.findViewById(R.id.fl_container)).getChildAt(0);
            assertTrue(waitFor(emojis::isShown));
            // The delete key is the grid's last cell, at count - 1; for example, with 21 cells it
            // sits at position 20.
            int delete = emojis.getCount() - 1;
            assertTrue(emojis.getChildAt(delete).isShown());
            emojis.performItemClick(emojis.getChildAt(delete), delete, delete);
            idle();
            // One character is removed, so "你好" becomes "你".
            assertEquals("你", reply.getText().toString());
            assertTrue(Screens.noLoadingLeft());
        } finally {
            JsonArray all = StubServer.start(StubServer.DEFAULT_PORT).state("forum").getAsJsonArray("comments");
            // Walks backwards so removing an entry does not shift the ones still to be checked.
            // Entries are matched by the suffix both test comments share.
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getAsJsonObject().get("content").getAsString().endsWith("到的评论")) {
                    all.remove(i);
                }
            }
            ForumSort sort = new ForumSort();
            // 3007 is the hot post these tests open, the same id the collect test checks; sort 0
            // is stored through the app's helper to undo the newest-first choice.
            sort.setPostId(3007);
            sort.setSort(0);
            Util.getRealmHelper().insertForumSort(sort);
        }
    }

    /** The rows of the list that show text. */
    private static int rows(RecyclerView list, String text) {
        // Counts attached children only, so rows scrolled out of the list are not counted.
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            n += text(list.getChildAt(i), text) != null ? 1 : 0;
        }
        return n;
    }

    /** Deletes a comment or reply through its long-press menu and the confirm dialog. */
    private static void delete(ForumDetailActivity post, TextView content) {
        // The long click opens a popup menu, which is taken as the application's latest popup
        // window.
        content.performLongClick();
        idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // the entries stand, in a light colour, on the dark bubble painted behind linear_forum_status
        View bubble = menu.getContentView().findViewById(R.id.linear_forum_status);
        TextView entry = (TextView) menu.getContentView().findViewById(R.id.id_forum_delete);
        Rect box = new Rect();
        Rect seen = new Rect();
        // The delete entry's visible rectangle must lie inside the bubble's visible rectangle.
        assertTrue(bubble.getGlobalVisibleRect(box) && entry.getGlobalVisibleRect(seen) && box.contains(seen));
        // A luminance above 0.5 means light text; white has 1.0 and black has 0.
        assertTrue(ColorUtils.calculateLuminance(entry.getCurrentTextColor()) > 0.5);
        click(entry);
        // The confirm button belongs to a dialog in the activity's window, found by its first
        // visible match.
        click(visible(post.getWindow().getDecorView(), R.id.dialod_confirm_tv));
    }

    @Test
    public void theCommentsPictureEntryOpensThePictureForm() throws Exception {
        final ForumDetailActivity post = openHotPost();
        assertTrue(waitFor(() -> shows(post, "排了半小时队")));
        // btn_add reveals the extra entries, among them btn_img.
        click(post.findViewById(R.id.btn_add));
        final View entry = visible(post.getWindow().getDecorView(), R.id.btn_img);
        // The entry must have a laid-out size and show its label before it is clicked.
        assertTrue(waitFor(() -> entry.getWidth() > 0 && entry.getHeight() > 0 && shows(entry, "图片")));
        click(entry);
        final View form = post.findViewById(R.id.community_populate_layout);
        assertTrue(waitFor(() -> form.isShown() && form.getHeight() > 0));
        assertTrue(Screens.noLoadingLeft());
    }

    /** The visible text view under view that shows text. */
    static TextView text(View view, String text) {
        // A view that is INVISIBLE or GONE ends the search for its whole subtree. The text must
        // match exactly, and the first match in depth-first order is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible view with that id under view. */
    static View visible(View view, int id) {
        // Uses the same rules as text, matching by id instead; it returns null when no visible
        // view has the id, and callers that click the result then fail.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void allRepliesAndCollectThePost() throws Exception {
        signIn();
        final ForumDetailActivity post = openHotPost();
        assertTrue(waitFor(() -> shows(post, "早上九点就开了。")));
        // two of the three replies show; the rest behind "more"
        assertFalse(shows(post, "谢谢两位。"));
        click(visible(post.getWindow().getDecorView(), R.id.flag_loadmore));
        // flag_loadmore opens the all-replies screen, taken with next.
        final AllForumCommentActivity all = next(post);
        assertTrue(waitFor(() -> shows(all, "谢谢两位。")));
        assertTrue(shows(all, "九点，去早点人少。"));

        // collecting the post (ctype 6) from the toolbar
        click(post.findViewById(R.id.toolbar_right));
        // ctype and itemid are compared as strings in the server's collects.
        assertTrue(waitFor(() -> collected("6", "3007")));
        // the app holds the collect's id once it has shown its toast
        assertTrue(waitFor(() -> Util.getString(R.string.toast_collect_success).equals(ShadowToast.getTextOfLatestToast())));
        click(post.findViewById(R.id.toolbar_right));
        // The second click removes the collect from the server.
        assertTrue(waitFor(() -> !collected("6", "3007")));
    }

    @Test
    public void rewardAnotherUsersPost() throws Exception {
        signIn();
        // Row 2 is a post by another user, so the reward entry is offered.
        final ForumDetailActivity post = openHotPost(2);
        assertTrue(waitFor(() -> visible(post.getWindow().getDecorView(), R.id.tv_reward) != null));
        click(visible(post.getWindow().getDecorView(), R.id.tv_reward));
        assertTrue(waitFor(() -> shadowOf(post).peekNextStartedActivity() != null));
        RewardDoActivity reward = next(post);
        assertTrue(shows(reward, Util.getString(R.string.title_activity_reward_do)));
        // the user's food stamps, then one of them given: the server takes it and the writer gets cat food
        assertTrue(waitFor(() -> shows(reward, "可用印花 2")));
        click(reward.findViewById(R.id.reward_do_it));
        assertTrue(waitFor(reward::isFinishing));
        assertEquals("打赏成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // more than are left: the server's error
        RewardDoActivity again = org.robolectric.Robolectric.buildActivity(RewardDoActivity.class, reward.getIntent()).setup().get();
        assertTrue(waitFor(() -> shows(again, "可用印花 1")));
        ((android.widget.GridView) again.findViewById(R.id.reward_foodstamp_grid)).performItemClick(null, 2, 2);
        click(again.findViewById(R.id.reward_do_it));
        assertTrue(waitFor(() -> "印花不足".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertTrue(!again.isFinishing());
    }

    /** Whether the server marks the comment with that content deleted. */
    static boolean commentDeleted(String content) {
        // An IOException from the state read is rethrown as an AssertionError, so the method can
        // be called inside waitFor lambdas.
        try {
            for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("forum").getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                // The first comment with that content decides; a nonzero status means deleted, and
                // false is returned when no comment matches.
                if (c.get("content").getAsString().equals(content)) {
                    return c.get("status").getAsInt() != 0;
                }
            }
            return false;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the server holds user 10001's collect of itemid with ctype. */
    static boolean collected(String ctype, String itemid) {
        try {
            for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("common").getAsJsonArray("collects")) {
                JsonObject c = e.getAsJsonObject();
                // Only collects by uid 10001 that match both ctype and itemid count.
                if (c.get("uid").getAsInt() == 10001 && c.get("ctype").getAsString().equals(ctype)
                        && c.get("itemid").getAsString().equals(itemid)) {
                    return true;
                }
            }
            return false;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
