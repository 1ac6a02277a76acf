/*
 * Exercises a private chat under Robolectric against the stub server. It goes from the main
 * screen's message button into the message centre and then into a conversation. There it sends a
 * picture by answering the gallery's start-for-result directly, and checks the new adapter item's
 * type, time, uploaded URL and laid-out row. It then sends a typed text. Finally it signs in as
 * the other account and reopens the centre to check that the text arrived on that side with the
 * sender's nickname.
 */
package com.evmetro.znj.locallife.message;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static com.evmetro.znj.locallife.bianmin.BianminTest.clickableWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.photo.gallery.GalleryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/** Private chat: a conversation from the message centre, sending a text that the other side's list then holds and a picture from the album. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    private static MessageMainActivity openMessageCentre() throws Exception {
        // A newly built MainActivity has its popup ad closed and the looper idled before the
        // message button is clicked. next then returns the message centre that the click starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        Screens.idle();
        click(main.findViewById(R.id.search_msg));
        return next(main);
    }

    @Test
    public void sendATextThatTheFriendsListThenHolds() throws Exception {
        Screens.signIn();
        final MessageMainActivity centre = openMessageCentre();
        assertTrue(waitFor(() -> shows(centre, "莫愁湖畔")));
        // Clicks the clickable view that holds the conversation's name, which opens that
        // conversation's detail screen.
        click(clickableWithText(centre.getWindow().getDecorView(), "莫愁湖畔"));
        final IMessageDetailActivity chat = next(centre);
        assertTrue(waitFor(() -> shows(chat, "莫愁湖的荷花开了")));
        assertTrue(shows(chat, "莫愁湖畔"));

        // a picture from the album: the gallery's answer goes up as a picture message and shows in the conversation
        String picture = Screens.picture(40, 30);
        click(chat.findViewById(R.id.imessage_detail_pic));
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        final IMessageDetailAdapter messages = (IMessageDetailAdapter) ((RecyclerView) chat.findViewById(R.id.imessage_detail_recycler)).getAdapter();
        // The item count before the gallery answers, so the picture message must land at exactly
        // this index.
        final int before = messages.getAll().size();
        // The gallery's answer carries the chosen paths as a string list under
        // intent_key_choose_image_list, here holding one picture.
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("intent_key_choose_image_list", new ArrayList<>(Arrays.asList(picture))));
        assertTrue(waitFor(() -> messages.getAll().size() == before + 1));
        IMsgDetailItemBean sent = messages.getAll().get(before);
        // The new item must be of type 2 with the time 刚刚. Its content must be a URL under the
        // stub server's /files/ path rather than the local file path.
        assertEquals(2, sent.getType());
        assertEquals("刚刚", sent.getRealTime());
        assertTrue(sent.getContent().startsWith("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/files/"));
        // its row shows the picture with a size, and no text box (no earlier message's text)
        final RecyclerView list = (RecyclerView) chat.findViewById(R.id.imessage_detail_recycler);
        final int at = messages.getItemCount() - 1;
        // findViewHolderForAdapterPosition returns null until that position has a laid-out holder,
        // so the wait gives the recycler time to bind the last row.
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(at) != null));
        View row = list.findViewHolderForAdapterPosition(at).itemView;
        View shown = row.findViewById(R.id.iv_im_upload_pic);
        // A width and height above zero prove the image view was measured and laid out, not merely
        // marked visible.
        assertTrue(shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        assertTrue(!row.findViewById(R.id.tv_im_content).isShown());

        ((EditText) chat.findViewById(R.id.imessage_detail_input)).setText("周六一起去划船");
        click(chat.findViewById(R.id.imessage_detail_send));
        assertTrue(waitFor(() -> shows(chat, "周六一起去划船")));

        // the friend's conversations now hold it, from this user
        Screens.signIn("13700000003", "qhm13579");
        final MessageMainActivity friendCentre = openMessageCentre();
        assertTrue(waitFor(() -> shows(friendCentre, "周六一起去划船")));
        assertTrue(shows(friendCentre, "秦淮小吃货"));
        assertTrue(waitFor(Screens::noLoadingLeft));
    }
}
