package com.evmetro.znj.locallife.message;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static com.evmetro.znj.locallife.bianmin.BianminTest.clickableWithText;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Private chat: a conversation from the message centre, sending a text that the other side's list then holds. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    private static MessageMainActivity openMessageCentre() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        click(main.findViewById(R.id.search_msg));
        return next(main);
    }

    @Test
    public void sendATextThatTheFriendsListThenHolds() throws Exception {
        Screens.signIn();
        final MessageMainActivity centre = openMessageCentre();
        assertTrue(waitFor(() -> shows(centre, "莫愁湖畔")));
        click(clickableWithText(centre.getWindow().getDecorView(), "莫愁湖畔"));
        final IMessageDetailActivity chat = next(centre);
        assertTrue(waitFor(() -> shows(chat, "莫愁湖的荷花开了")));
        assertTrue(shows(chat, "莫愁湖畔"));

        ((EditText) chat.findViewById(R.id.imessage_detail_input)).setText("周六一起去划船");
        click(chat.findViewById(R.id.imessage_detail_send));
        assertTrue(waitFor(() -> shows(chat, "周六一起去划船")));

        // the friend's conversations now hold it, from this user
        Screens.signIn("13700000003", "qhm13579");
        final MessageMainActivity friendCentre = openMessageCentre();
        assertTrue(waitFor(() -> shows(friendCentre, "周六一起去划船")));
        assertTrue(shows(friendCentre, "秦淮小吃货"));
    }
}
