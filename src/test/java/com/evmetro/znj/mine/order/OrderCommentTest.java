/*
 * Comments on one complete order's goods from the signed-in user's order list, then follows the
 * comment through the stub server and three screens. The server's shopping state must hold the
 * comment with its rank and label, and the goods' comment list must show it. The Mine tab's
 * comment centre must list the order and open the comment's detail. The helpers allOrders, row and
 * serverOrder come from OrderReceiveDeleteTest, and mineTab from OrderListTest, so every step runs
 * against the same seeded user and orders.
 */
package com.evmetro.znj.mine.order;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static com.evmetro.znj.mine.order.OrderReceiveDeleteTest.allOrders;
import static com.evmetro.znj.mine.order.OrderReceiveDeleteTest.row;
import static com.evmetro.znj.mine.order.OrderReceiveDeleteTest.serverOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.evaluation.CommentCenterActivity;
import com.evmetro.znj.mine.evaluation.CommentDetailActivity;
import com.evmetro.znj.mine.order.commment.PostCommentActivity;
import com.evmetro.znj.mine.order.commment.list.CommentListActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Commenting a complete order's goods: the comment joins the goods' comments, the order moves on to the comment centre. */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the stub server once for the class; every wait below depends on its answers.
        Screens.startServer();
    }

    /** The view under parent showing exactly this text, or null. */
    private static View withText(View parent, String text) {
        // Depth first, and only leaves are matched: a group's own texts are never checked, so a
        // group with no matching leaf returns null, and the first matching leaf in child order
        // wins.
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                View found = withText(((ViewGroup) parent).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        // contains on the list of a leaf's texts needs an exact whole-string match, not a
        // substring.
        return Screens.texts(parent).contains(text) ? parent : null;
    }

    @Test
    public void commentFromTheListShowsInTheGoodsComments() throws Exception {
        final UserOrderListActivity list = allOrders();
        click(row(list, "桂花盐水鸭（半只）").findViewById(R.id.item_order_right_button));
        final PostCommentActivity post = next(list);
        // The labels appear only after the post screen has loaded them, so the test waits for one
        // before checking which label set is shown.
        assertTrue(waitFor(() -> withText(post.findViewById(R.id.comment_label_layout), "包装精美") != null));
        // the labels of food, not of crafts
        assertNull(withText(post.findViewById(R.id.comment_label_layout), "做工精致"));
        click((View) withText(post.findViewById(R.id.comment_label_layout), "包装精美").getParent());
        ViewGroup content = (ViewGroup) post.findViewById(R.id.comment_content_container);
        ((EditText) content.getChildAt(0)).setText("鸭子肥瘦正好，还会再买");
        click(((ToolbarActionbar) post.findViewById(R.id.toolbar)).getRightText());

        final JsonObject order = serverOrder(6008);
        // order is fetched once, before the wait, and the wait passes only if the status on that
        // same object reaches 31 within the time limit.
        assertTrue(waitFor(() -> order.get("status").getAsInt() == 31));
        JsonObject comment = null;
        // Every stored comment is scanned, and the last one whose content equals the posted text
        // is kept.
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("shopping").getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("content").getAsString().equals("鸭子肥瘦正好，还会再买")) {
                comment = e.getAsJsonObject();
            }
        }
        assertNotNull(comment);
        // The test taps no rank, so 5 is the rank posted when none is tapped.
        assertEquals(5, comment.get("commentRank").getAsInt());
        // labels serialises as a JSON array holding just the one label tapped above.
        assertEquals("[\"包装精美\"]", comment.get("labels").toString());
        // the success dialog's 继续逛逛 closes it and the screen
        assertTrue(waitFor(() -> shows(post, "评价成功")));
        click(post.findViewById(R.id.dialog_comment_success_continue));
        // isFinishing turns true as soon as finish is called, so it is asserted right after the
        // click, with no wait.
        assertTrue(post.isFinishing());

        // Opens the goods' comment list straight from the order list's context, so next(list)
        // picks up the started screen.
        NavigationUtil.toGoodsCommentList(list, 201, "", "桂花盐水鸭（半只）", null, 0, 0);
        final CommentListActivity comments = next(list);
        assertTrue(waitFor(() -> shows(comments, "鸭子肥瘦正好，还会再买")));
        // The seeded comment is still listed beside the new one.
        assertTrue(shows(comments, "鸭子很嫩，咸淡正好"));

        // the Mine tab's comment centre lists the order, which can still be appended, and opens the comment
        MainActivity main = OrderListTest.mineTab();
        click(main.findViewById(R.id.user_info_evaluation));
        final CommentCenterActivity centre = next(main);
        assertTrue(waitFor(() -> row(centre, "桂花盐水鸭（半只）") != null));
        View commented = row(centre, "桂花盐水鸭（半只）");
        // The commented order's right button offers 追加评价.
        assertTrue(shows(commented.findViewById(R.id.item_order_right_button), "追加评价"));
        // an order still awaiting its comment is listed too
        assertTrue(Screens.texts(row(centre, "秦淮桂花糕礼盒").findViewById(R.id.item_order_right_button)).contains("评价"));
        // The left button of the commented row opens the comment's detail screen, which must show
        // the posted text.
        click(row(centre, "桂花盐水鸭（半只）").findViewById(R.id.item_order_left_button));
        final CommentDetailActivity detail = next(centre);
        assertTrue(waitFor(() -> shows(detail, "鸭子肥瘦正好，还会再买")));
    }
}
