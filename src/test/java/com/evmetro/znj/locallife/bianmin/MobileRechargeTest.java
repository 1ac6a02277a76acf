/*
 * Runs the mobile top-up from the convenience services screen against the stub server. Each test
 * signs in as a seeded user and reads that user's balance straight from the server's user state
 * before and after paying. The pay password screen is never really shown: its start is seen
 * through Robolectric's record of started activities, and its result is handed back by hand with
 * the password under intent_key_string. The tests cover a paid top-up and its result screen, a
 * wrong password and its retry dialog, and a short balance, where the server refuses and no
 * password is asked for.
 */
package com.evmetro.znj.locallife.bianmin;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static com.evmetro.znj.locallife.bianmin.BianminTest.openBianmin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.PaymentActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.MobileRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.RechargePayResultActivity;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The mobile top-up: the balance and discount from the server, paying from the balance, and a short balance. */
@RunWith(RobolectricTestRunner.class)
public class MobileRechargeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** The seeded user with uid, as the server holds it. */
    public static JsonObject user(int uid) throws Exception {
        // Returns the server's own user object, so a balance read from it later reflects what
        // paying changed.
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("user").getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("uid").getAsInt() == uid) {
                return user;
            }
        }
        throw new AssertionError("no user " + uid);
    }

    public static double balance(JsonObject user) {
        return user.getAsJsonObject("balance").get("availableAmount").getAsDouble();
    }

    /** Whether the last screen started is the pay password's. */
    static boolean startedPayment(Activity from) {
        // Peeks without taking the intent off the queue, so a later
        // getNextStartedActivityForResult still finds it.
        Intent last = shadowOf(from).peekNextStartedActivity();
        return last != null && PaymentActivity.class.getName().equals(last.getComponent().getClassName());
    }

    private static MobileRechargeActivity openMobileRecharge() throws Exception {
        Activity bianmin = openBianmin();
        // The item's image, the first child of the title's parent, is what takes the click.
        click(((ViewGroup) BianminTest.findText(bianmin.getWindow().getDecorView(), "手机充值").getParent()).getChildAt(0));
        // The item first opens the ad page, which then starts the recharge screen; the discount
        // text shows that the server's data has arrived.
        final MobileRechargeActivity mobile = next(next(bianmin));
        assertTrue(waitFor(() -> shows(mobile, "9.8折")));
        return mobile;
    }

    @Test
    public void topUpFromTheBalanceShowsTheResult() throws Exception {
        Screens.signIn("13700000003", "qhm13579");
        JsonObject user = user(10003);
        double before = balance(user);
        final MobileRechargeActivity mobile = openMobileRecharge();
        assertTrue(shows(mobile, "充值后约10分钟到账"));
        // The balance is shown as Tool.getString formats it.
        assertTrue(shows(mobile, Tool.getString(before)));

        ((EditText) mobile.findViewById(R.id.bianmin_huafei_phone)).setText("13812345678");
        click(mobile.findViewById(R.id.bianmin_huafei_amount_100));
        // 100 at the 9.8 discount gives 100 × 0.98 = 98.00 to pay.
        assertTrue(shows(mobile, "实付：¥98.00"));
        click(mobile.findViewById(R.id.bianmin_huafei_pay));
        assertTrue(waitFor(() -> startedPayment(mobile)));
        // Takes the password screen's intent off the queue and answers it with RESULT_OK, as that
        // screen would once the password is typed.
        ShadowActivity.IntentForResult password = shadowOf(mobile).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), password.intent.getComponent().getClassName());
        shadowOf(mobile).receiveResult(password.intent, Activity.RESULT_OK,
                new Intent().putExtra("intent_key_string", "135790"));

        // The recharge screen closes itself, and the result screen is the next one started.
        assertTrue(waitFor(mobile::isFinishing));
        Activity result = next(mobile);
        assertEquals(RechargePayResultActivity.class, result.getClass());
        assertTrue(shows(result, "话费充值"));
        assertTrue(shows(result, "¥98.00"));
        assertTrue(shows(result, "充值号码：13812345678"));
        // The server took exactly the 98.00 paid; the delta allows for double rounding.
        assertEquals(before - 98, balance(user), 0.001);
    }

    /** A wrong pay password (the server's 30022) opens the retry dialog; 重试 asks for the password again. */
    @Test
    public void aWrongPayPasswordOffersToRetry() throws Exception {
        Screens.signIn("13700000003", "qhm13579");
        JsonObject user = user(10003);
        double before = balance(user);
        final MobileRechargeActivity mobile = openMobileRecharge();
        ((EditText) mobile.findViewById(R.id.bianmin_huafei_phone)).setText("13812345678");
        click(mobile.findViewById(R.id.bianmin_huafei_pay));
        assertTrue(waitFor(() -> startedPayment(mobile)));
        ShadowActivity.IntentForResult password = shadowOf(mobile).getNextStartedActivityForResult();
        // A password other than the one that paid successfully in the previous test.
        shadowOf(mobile).receiveResult(password.intent, Activity.RESULT_OK, new Intent().putExtra("intent_key_string", "000000"));

        assertTrue(waitFor(() -> shows(mobile, Util.getString(R.string.dialog_paypwd_error_msg)) && Screens.noLoadingLeft()));
        View retry = mobile.findViewById(R.id.dialog_retry);
        assertTrue(retry.isShown() && retry.getWidth() > 0);
        click(retry);
        // The first password intent was taken off the queue above, so this check sees a newly
        // started password screen.
        assertTrue(waitFor(() -> startedPayment(mobile)));
        assertFalse(shows(mobile, Util.getString(R.string.dialog_paypwd_error_msg)));
        // Nothing was taken from the balance.
        assertEquals(before, balance(user), 0.001);
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void aShortBalanceGetsTheServersError() throws Exception {
        // Signs in as user 10002, whose balance the last check expects to stay at 0.
        Screens.signIn("13900000002", "zjs54321");
        JsonObject user = user(10002);
        final MobileRechargeActivity mobile = openMobileRecharge();
        ((EditText) mobile.findViewById(R.id.bianmin_huafei_phone)).setText("13912345678");
        click(mobile.findViewById(R.id.bianmin_huafei_pay));
        // The server's refusal comes back as this toast, before any password is asked for.
        assertTrue(waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast())));
        // Runs pending work, so a late start of the password screen would still be seen by the
        // check below.
        idle();
        assertFalse(startedPayment(mobile));
        assertEquals(0, balance(user), 0.001);
    }
}
