/*
 * Tests daily sign-in from the main screen's header icon. The sign button signs once and refuses a
 * second tap that day. After that, a newly built main screen's header shows the signed drawable.
 * The test also follows the reward detail for today's date and month. It answers the day's
 * question through its dialog and reads the last entry of the stub server's "common" clicks to see
 * what was sent. signedInMain signs in before building the main screen, and headerShowsSigned
 * compares the icon's drawable resource id. A second test opens the rules dialog and closes it
 * with its own close text.
 */
package com.evmetro.znj.locallife.sign;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.bianmin.BianminTest;
import com.evmetro.znj.locallife.sign.signview.SignRuleDialog;
import com.evmetro.znj.main.ui.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Daily sign-in from the local life header: signing is stored, the header's icon flips, a second sign-in is refused; the month's rewards. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    private static MainActivity signedInMain() throws Exception {
        // Signs in before building the main screen so that it starts signed in. The wait on the
        // message count view marks the header as inflated.
        Screens.signIn("13700000003", "qhm13579");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        assertTrue(waitFor(() -> main.findViewById(R.id.search_msg_tips_num) != null));
        return main;
    }

    private static boolean headerShowsSigned(MainActivity main) {
        ImageView icon = (ImageView) main.findViewById(R.id.sign_off_iv);
        // Compares the resource the drawable was created from with ic_sign_on. A null drawable
        // counts as not signed.
        return icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_sign_on;
    }

    @Test
    public void signInOnceADayAndSeeTheReward() throws Exception {
        final MainActivity main = signedInMain();
        Screens.idle();
        assertTrue(!headerShowsSigned(main));
        click(main.findViewById(R.id.sign_off_iv));
        final SignHomeActivity sign = next(main);
        assertTrue(waitFor(() -> shows(sign, "已签到0天")));

        click(sign.findViewById(R.id.sign_home_btn));
        // One sign-in moves the count from 0 to 1 day with ¥0.50 in rewards, and the toast
        // confirms it.
        assertTrue(waitFor(() -> shows(sign, "今日已签到") && shows(sign, "已签到1天，累计奖励¥0.50")));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        // A second tap on the same day is refused by toast, and the count stays at one day.
        click(sign.findViewById(R.id.sign_home_btn));
        assertTrue(waitFor(() -> "今天已经签过到了，明天再来吧".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shows(sign, "已签到1天"));

        // A new main screen is built so the header is read from scratch rather than from the first
        // one.
        final MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(again);
        assertTrue(waitFor(() -> headerShowsSigned(again)));

        click(sign.findViewById(R.id.sign_home_reward));
        final SignRewardDetailActivity reward = next(sign);
        // LocalDate.now() prints as yyyy-MM-dd, so the reward row must carry today's date in that
        // form with ¥0.50.
        assertTrue(waitFor(() -> shows(reward, LocalDate.now() + " 签到奖励 ¥0.50")));
        assertTrue(shows(reward, "本月奖励合计：¥0.50"));
        // The month heading is the month number followed by 月.
        assertTrue(waitFor(() -> shows(reward, LocalDate.now().getMonthValue() + "月")));

        // the day's question: its dialog offers the two options, the answer goes to the server
        assertTrue(shows(sign, "南京的市花是哪一种？"));
        click(sign.findViewById(R.id.sign_home_question));
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        assertTrue(shows(question.getWindow().getDecorView(), "桂花"));
        // Clicking this button of the question dialog must send option1 for question 1301 in
        // module qd.
        click(question.findViewById(R.id.pay_pwd_error_dialog_retry));
        JsonArray clicks = StubServer.start(StubServer.DEFAULT_PORT).state("common").getAsJsonArray("clicks");
        assertTrue(waitFor(() -> sign.findViewById(R.id.sign_home_question).getVisibility() == View.GONE));
        // The last entry is read only after the question view is gone, so the answer has been
        // recorded by then.
        JsonObject answer = clicks.get(clicks.size() - 1).getAsJsonObject();
        assertEquals("option1", answer.get("actionType").getAsString());
        assertEquals("1301", answer.get("actionId").getAsString());
        assertEquals("qd", answer.get("actionModule").getAsString());
    }

    @Test
    public void theRulesShowAndTheirCloseClosesThem() throws Exception {
        final MainActivity main = signedInMain();
        click(main.findViewById(R.id.sign_off_iv));
        SignHomeActivity sign = next(main);
        click(BianminTest.findText(sign.getWindow().getDecorView(), "规则"));
        Dialog rules = null;
        // Keeps the last SignRuleDialog among the dialogs shown, ignoring any other dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            rules = d instanceof SignRuleDialog ? d : rules;
        }
        final View shown = rules.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(shown, "如何签到") && Screens.noLoadingLeft()));
        click(BianminTest.findText(shown, "关闭"));
        // The close text's click must dismiss the dialog straight away, without waiting.
        assertFalse(rules.isShowing());
    }
}
