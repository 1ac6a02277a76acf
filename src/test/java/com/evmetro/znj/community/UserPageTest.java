/*
 * Checks another user's page, reached by clicking the avatar on a hot post, with
 * Screens.startServer called once before the class. The first test reads the fans count and the
 * follow state, then unfollows and checks that the count drops. It then checks the community tab's
 * posts and count, toggles shielding both ways, confirms the chat button starts the message
 * screen, and opens the fans list. The second test signs in as a user with no conversations, opens
 * the chat from the same page and sends a message that must appear in it.
 */
package com.evmetro.znj.community;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.signIn;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.locallife.message.IMessageDetailActivity;
import com.evmetro.znj.mine.mainpage.ui.MyFansActivity;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.evmetro.znj.util.Util;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another user's page: from a post's avatar, their counts and posts; unfollowing and shielding them, the chat, their fans; a private chat with them. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void userPageFollowAndFans() throws Exception {
        signIn();
        // Opens hot post 2, the post written by the user whose page is checked, and clicks its
        // avatar. Only a visible avatar view is clicked, through ForumPostTest.visible.
        final ForumDetailActivity post = ForumPostTest.openHotPost(2);
        assertTrue(waitFor(() -> shows(post, "从江宁到新街口以前要换乘两次，现在一趟直达。")));
        click(ForumPostTest.visible(post.getWindow().getDecorView(), R.id.icon_user));
        final MyPageActivity page = next(post);
        assertTrue(waitFor(() -> shows(page, "紫金山下")));
        // fans: 10001 and 10004 (钟山风雨) follow 10002; 10001 follows it, so the button undoes
        assertTrue(shows(page, Util.getString(R.string.mine_page_fans_num, 2)));
        assertTrue(shows(page, Util.getString(R.string.me_undo_follow)));
        click(page.findViewById(R.id.me_follow_button));
        // After unfollowing, the fans count drops from 2 to 1 and the button offers to follow
        // again.
        assertTrue(waitFor(() -> shows(page, Util.getString(R.string.mine_page_fans_num, 1))));
        assertTrue(shows(page, Util.getString(R.string.mine_operation_follow)));

        // the community tab: its posts, the count from the server
        ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        assertTrue(waitFor(() -> shows(page, "求推荐新街口附近的本帮菜馆")));
        // The post count is formatted with 4, the number the server reports for this user.
        assertTrue(shows(page, Util.getString(R.string.mine_post, 4)));

        // shielding them, and the private chat
        click(page.findViewById(R.id.me_toolbar_shield));
        // Shielding swaps the visible toolbar button to cancel-shield, and cancelling swaps it
        // back, so the test ends with the user not shielded.
        assertTrue(waitFor(() -> page.findViewById(R.id.me_toolbar_cancel_shield_user).getVisibility() == View.VISIBLE));
        click(page.findViewById(R.id.me_toolbar_cancel_shield_user));
        assertTrue(waitFor(() -> page.findViewById(R.id.me_toolbar_shield).getVisibility() == View.VISIBLE));
        click(page.findViewById(R.id.me_talk));
        // Only the class of the next started screen is checked; the chat screen itself is not
        // driven in this test.
        assertEquals(IMessageDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        click(page.findViewById(R.id.me_fans));
        final MyFansActivity fans = next(page);
        assertTrue(waitFor(() -> shows(fans, "钟山风雨")));
    }

    @Test
    public void privateChatFromUserPage() throws Exception {
        // 10022 (玄武湖边) has no conversations yet: the chat with the writer of a post, from their page
        signIn("13700000005", "pay12345");
        final ForumDetailActivity post = ForumPostTest.openHotPost(2);
        assertTrue(waitFor(() -> shows(post, "从江宁到新街口以前要换乘两次，现在一趟直达。")));
        click(ForumPostTest.visible(post.getWindow().getDecorView(), R.id.icon_user));
        final MyPageActivity page = next(post);
        assertTrue(waitFor(() -> shows(page, "紫金山下")));
        click(page.findViewById(R.id.me_talk));
        final IMessageDetailActivity chat = next(page);
        assertTrue(waitFor(() -> shows(chat, "紫金山下")));
        ((EditText) chat.findViewById(R.id.imessage_detail_input)).setText("请问那家本帮菜馆在哪条街？");
        click(chat.findViewById(R.id.imessage_detail_send));
        // The sent text must appear in the chat, which shows a first message can be sent without
        // an existing conversation.
        assertTrue(waitFor(() -> shows(chat, "请问那家本帮菜馆在哪条街？")));
        assertTrue(waitFor(Screens::noLoadingLeft));
    }
}
