/*
 * Walks the invite screens from the Mine tab: the main page's monthly reward and friend count, and
 * the friends and reward detail pages opened from it. It then opens the share panel, whose first
 * target reports by toast that the app is missing. The panel's copy choice opens a page that shows
 * the invite link and copies it.
 */
package com.evmetro.znj.mine.wallet;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.invite.ui.CopyLinkActivity;
import com.evmetro.znj.mine.invite.ui.InviteDetailActivity;
import com.evmetro.znj.mine.invite.ui.InviteMainActivity;
import com.evmetro.znj.mine.invite.ui.InviteRewardDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Inviting friends from the Mine tab: this month's rewards, the friends invited, sharing (WeChat is not installed) and the link. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void rewardsFriendsAndTheInviteLink() throws Exception {
        MainActivity main = Mine.open();
        Screens.click(main.findViewById(R.id.user_info_invite));
        final InviteMainActivity invite = Screens.next(main);
        // The 8.50 for this month must match the reward detail page's figure below.
        assertTrue(Screens.waitFor(() -> Screens.shows(invite, "本月奖励 ¥8.50") && Screens.shows(invite, "下单成功，奖励您6元")));
        assertTrue(Screens.shows(invite, "已邀请2位好友"));

        // Each detail page is started from the invite screen in turn, and the invite screen is
        // clicked again without going back.
        Screens.click(invite.findViewById(R.id.invite_main_num));
        final InviteDetailActivity friends = Screens.next(invite);
        assertTrue(Screens.waitFor(() -> Screens.shows(friends, "已成功邀请2位好友")));

        Screens.click(invite.findViewById(R.id.invite_main_total));
        final InviteRewardDetailActivity rewards = Screens.next(invite);
        assertTrue(Screens.waitFor(() -> Screens.shows(rewards, "8.50")));

        // the share dialog: WeChat's stand-in is not installed; the link can be copied
        Screens.click(invite.findViewById(R.id.invite_main_btn));
        Screens.click(invite.findViewById(R.id.invite_share_wechat));
        // The toast is read at once, without waitFor, so the click itself must have shown it.
        assertTrue("请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The share panel is opened again before the copy choice is clicked.
        Screens.click(invite.findViewById(R.id.invite_main_btn));
        Screens.click(invite.findViewById(R.id.invite_share_copy));
        CopyLinkActivity link = Screens.next(invite);
        assertTrue(((TextView) link.findViewById(R.id.copy_link_tv)).getText().toString()
                .contains("service_name=gdmmInvitationPreRegister"));
        Screens.click(link.findViewById(R.id.copy_link_btn));
        assertTrue("链接已复制".equals(ShadowToast.getTextOfLatestToast()));
    }
}
