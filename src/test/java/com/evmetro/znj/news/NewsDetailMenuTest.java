package com.evmetro.znj.news;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static com.evmetro.znj.news.NewsDetailTest.find;
import static com.evmetro.znj.news.NewsDetailTest.openFromNewsTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.locallife.message.MessageMainActivity;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The article detail's menu: messages, home and share (WeChat is not installed). */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailMenuTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /**
     * Opens the toolbar's popup menu and returns the row that shows text. It climbs from the text
     * view up to the pop_item_ll row, because the row takes the click and holds the unread badge.
     */
    private static View menuRow(NewsDetailActivity detail, String text) {
        click(detail.findViewById(R.id.toolbar_right));
        // The menu is a PopupWindow, not part of the activity's views, so it is reached through
        // the application's shadow.
        PopupWindow pop = shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View row = find(pop.getContentView(), text);
        while (row.getId() != R.id.pop_item_ll) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void menuOpensMessagesHomeAndShare() throws Exception {
        Screens.signIn();
        // one of 10001's read system messages is unread again for this test, so there is a count to show
        JsonObject welcome = Screens.pushMessage(2);
        welcome.addProperty("read", 0);
        NewsDetailActivity detail;
        View messagesRow;
        try {
            // The count is asked of the server after the message is made unread, so the badge is
            // checked against the server's number rather than a fixed one.
            int unread = RetrofitManager.getInstance().getLocalLifeService()
                    .hasNotReadMessage("gdmmMsgPushLog", "hasNotRead").blockingFirst().getData().getNotReadNum();
            detail = openFromNewsTab("南京地铁5号线南段今日开通运营");
            assertTrue(waitFor(() -> shows(detail.findViewById(R.id.toolbar_message_num), String.valueOf(unread))));
            messagesRow = menuRow(detail, "消息");
            assertTrue(shows(messagesRow.findViewById(R.id.pop_item_point_iv), String.valueOf(unread)));
        } finally {
            welcome.addProperty("read", 1);
        }
        // The article must have loaded before its menu rows are clicked.
        assertTrue(waitFor(() -> shows(detail, "南京日报")));

        click(messagesRow);
        Intent messages = shadowOf(detail).getNextStartedActivity();
        assertEquals(MessageMainActivity.class.getName(), messages.getComponent().getClassName());

        click(menuRow(detail, "首页"));
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        click(menuRow(detail, "分享"));
        assertTrue(shows(detail, "微信好友"));
        // WeChat is not installed under Robolectric, so the toast is all that happens.
        click(detail.findViewById(R.id.news_share_pp_ll));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
