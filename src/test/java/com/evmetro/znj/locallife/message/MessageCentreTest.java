package com.evmetro.znj.locallife.message;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.message.fans.MessageFansActivity;
import com.evmetro.znj.locallife.message.system.MsgSystemActivity;
import com.evmetro.znj.locallife.message.trade.MsgTradeActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre: the kinds of messages and the conversations; the unread count follows what is read and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** The main screen, once the local life header shows the unread count. */
    private static MainActivity mainShowingUnread(final String count) throws Exception {
        // A fresh main screen on every call, so the count is the one loaded now from the server.
        // It is compared as text.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        assertTrue(waitFor(() -> {
            TextView num = (TextView) main.findViewById(R.id.search_msg_tips_num);
            return num.getVisibility() == View.VISIBLE && count.equals(num.getText().toString());
        }));
        return main;
    }

    @Test
    public void messageCentreShowsTheKindsAndConversations() throws Exception {
        Screens.signIn();
        MainActivity main = mainShowingUnread("3");
        // on 我的, the cart's count and the unread count stand apart, each white on its red badge
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_bottom_bar);
        // Child 4 of the bottom bar is 我的. Child 2 below leads back to the tab whose header holds
        // search_msg.
        click(tabs.getChildAt(4));
        final TextView cart = (TextView) main.findViewById(R.id.user_info_cart_num);
        final TextView unread = (TextView) main.findViewById(R.id.user_info_message_num);
        assertTrue(waitFor(() -> cart.isShown() && unread.isShown() && "3".equals(unread.getText().toString())));
        Rect cartSeen = new Rect();
        Rect unreadSeen = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, so both badges
        // must be visible before their rectangles are compared.
        assertTrue(cart.getGlobalVisibleRect(cartSeen) && unread.getGlobalVisibleRect(unreadSeen));
        assertFalse(Rect.intersects(cartSeen, unreadSeen));
        // Each badge's text must reach a contrast of at least 3 as Screens.contrast measures it.
        assertTrue(Screens.contrast(cart) >= 3 && Screens.contrast(unread) >= 3);
        click(tabs.getChildAt(2));
        click(main.findViewById(R.id.search_msg));
        final MessageMainActivity centre = next(main);
        assertTrue(waitFor(() -> shows(centre, "周末一起去紫金山吗？")
                && shows(centre, "您的会员积分即将到期，请尽快使用") && shows(centre, "您的订单201612020002已发货，请注意查收")));
        assertTrue(shows(centre, "紫金山下"));
        assertTrue(shows(centre, "莫愁湖畔"));

        // reading the trade messages leaves two unread
        ViewGroup kinds = (ViewGroup) centre.findViewById(R.id.message_item_parent);
        // The kind rows by index are 0 for system, 2 for fans and 3 for trade.
        click(kinds.getChildAt(3));
        final Activity trade = next(centre);
        assertEquals(MsgTradeActivity.class, trade.getClass());
        assertTrue(waitFor(() -> shows(trade, "您的订单201612010001已付款成功")));
        assertEquals(View.GONE, kinds.getChildAt(3).findViewById(R.id.message_num_iv).getVisibility());
        mainShowingUnread("2");

        // deleting the conversation with its unread message leaves one
        final RecyclerView conversations = (RecyclerView) centre.findViewById(R.id.message_main_recycler);
        // A long click on the first conversation deletes it.
        conversations.getChildAt(0).performLongClick();
        assertTrue(waitFor(() -> !shows(conversations, "周末一起去紫金山吗？")));
        assertFalse(shows(conversations, "紫金山下"));
        mainShowingUnread("1");

        // reading the system messages clears their badge
        click(kinds.getChildAt(0));
        final Activity system = next(centre);
        assertEquals(MsgSystemActivity.class, system.getClass());
        assertTrue(waitFor(() -> shows(system, "您的会员积分即将到期，请尽快使用") && shows(system, "欢迎来到智能南京")));
        // A new main screen and centre load the rows again. So the cleared badges must come from
        // the server, not from the old centre's views.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(home);
        click(home.findViewById(R.id.search_msg));
        final MessageMainActivity again = next(home);
        final View systemRow = ((ViewGroup) again.findViewById(R.id.message_item_parent)).getChildAt(0);
        assertTrue(waitFor(() -> shows(systemRow, "您的会员积分即将到期，请尽快使用")));
        assertEquals(View.GONE, systemRow.findViewById(R.id.message_point_iv).getVisibility());
        assertEquals(View.GONE, systemRow.findViewById(R.id.message_num_iv).getVisibility());
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void myFansListsTheSignedInUsersFans() throws Exception {
        Screens.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        click(main.findViewById(R.id.search_msg));
        MessageMainActivity centre = next(main);
        click(((ViewGroup) centre.findViewById(R.id.message_item_parent)).getChildAt(2));
        final MessageFansActivity fans = next(centre);
        assertTrue(waitFor(() -> shows(fans, "紫金山下") && shows(fans, "莫愁湖畔")));
        assertTrue(shows(fans, "我的粉丝"));
        assertTrue(Screens.waitFor(Screens::noLoadingLeft));
    }
}
