/*
 * Checks the medal screens reached from the Mine tab, with Screens.startServer called once before
 * the class. One test receives a medal the signed-in user has qualified for, then opens its
 * details. The other opens a paid medal: it captures the intents started for a result, feeds a
 * successful payment result back into the opening screen, and then replays that screen's result to
 * the medal list. It checks the balance and level in the stub server's user state, and checks the
 * list and the got tab. The helpers find rows by their text, read users from the server state, and
 * pick started-for-result intents by class.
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

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.PaymentActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.RechargePayResultActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.medal.ui.MedalDetailsActivity;
import com.evmetro.znj.mine.medal.ui.MedalGotFragment;
import com.evmetro.znj.mine.medal.ui.MyMedalActivity;
import com.evmetro.znj.mine.medal.ui.OpenMedalActivity;
import com.evmetro.znj.util.Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Medals: from the Mine tab, the medals with the user's state; receiving one the user has reached; opening a paid one from the balance. */
@RunWith(RobolectricTestRunner.class)
public class MedalTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /**
     * Only scans the list's attached children, the rows currently laid out, and returns the first
     * one showing the text. It returns null when no attached row matches, and callers then
     * dereference that null.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void receiveReachedMedal() throws Exception {
        // 10002 has a real name, so the 诚信用户 medal can be received
        signIn("13900000002", "zjs54321");
        // The Mine tab is taken to be the fifth child of the bottom bar, which is why child 4 is
        // clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        idle();
        click(main.findViewById(R.id.user_info_medal));
        final MyMedalActivity medals = next(main);
        final RecyclerView list = (RecyclerView) medals.findViewById(R.id.medal_recycler);
        assertTrue(waitFor(() -> shows(list, "诚信用户")));
        assertTrue(shows(list, "小康勋章"));

        View button = row(list, "诚信用户").findViewById(R.id.my_medal_btn);
        // The receive button must be enabled before clicking, which confirms the user counts as
        // having reached this medal.
        assertTrue(button.isEnabled());
        click(button);
        // The row is looked up again inside the wait because the list may rebind its rows after
        // the receive call.
        assertTrue(waitFor(() -> shows(row(list, "诚信用户"), Util.getString(R.string.mine_received_it))));

        // a row opens the medal's details
        click(row(list, "诚信用户").findViewById(R.id.my_medal_container));
        final MedalDetailsActivity details = next(medals);
        assertTrue(shows(details, Util.getString(R.string.title_activity_medal_details)));
        assertTrue(waitFor(() -> shows(details, "注册并完成实名认证，可获得2分")));
        // The receive time is expected to be today, formatted as yyyy-MM-dd in the default time
        // zone.
        assertTrue(shows(details, Util.getString(R.string.mine_receive_time, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()))));
    }

    static JsonObject user(int uid) throws java.io.IOException {
        // Reads the users array from the server's user state at the default port and returns the
        // first entry whose uid matches. Any other uid ends in an AssertionError rather than null.
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("user").getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + uid);
    }

    /** The screen of type that from started for a result (passing over those started before it). */
    static Intent startedForResult(Activity from, Class<?> type) throws InterruptedException {
        // A one-element array holds the match because the lambda can only assign through a final
        // reference.
        final Intent[] found = new Intent[1];
        assertTrue(waitFor(() -> {
            ShadowActivity.IntentForResult started;
            // Drains the shadow's queue of started-for-result intents, skipping other classes.
            // Skipped intents are consumed, so a later call cannot find them.
            while ((started = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (type.getName().equals(started.intent.getComponent().getClassName())) {
                    found[0] = started.intent;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    @Test
    public void openPaidMedalFromBalance() throws Exception {
        // 10003 pays from a balance of 500
        signIn("13700000003", "qhm13579");
        // The balance object and the level are read before paying, as the baseline for the checks
        // made after the payment.
        JsonObject balance = user(10003).getAsJsonObject("balance");
        double before = balance.get("availableAmount").getAsDouble();
        int level = user(10003).get("medalLevel").getAsInt();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        idle();
        click(main.findViewById(R.id.user_info_medal));
        final MyMedalActivity medals = next(main);
        final RecyclerView list = (RecyclerView) medals.findViewById(R.id.medal_recycler);
        assertTrue(waitFor(() -> shows(row(list, "普通VIP"), Util.getString(R.string.mine_get_it_now))));

        click(row(list, "普通VIP").findViewById(R.id.my_medal_btn));
        final OpenMedalActivity open = next(medals);
        // The intent that opened the medal screen is kept, so its result can be delivered back to
        // the medal list further down.
        Intent opened = startedForResult(medals, OpenMedalActivity.class);
        // The balance text must show 500 before paying, which matches the seeded amount named
        // above.
        assertTrue(waitFor(() -> shows(open.findViewById(R.id.open_medal_balance), "500")));
        click(open.findViewById(R.id.my_medal_pay));
        Intent asked = startedForResult(open, PaymentActivity.class);
        // Plays the part of the payment screen returning RESULT_OK with a string extra, so the
        // opening screen goes on as if payment succeeded.
        shadowOf(open).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("intent_key_string", "135790"));
        assertTrue(waitFor(open::isFinishing));
        // Once the opening screen finishes, the next screen it started must be the pay result
        // screen.
        assertEquals(RechargePayResultActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        // With a tolerance of 0.001, the available amount must be exactly 0.99 lower than before.
        assertEquals(before - 0.99, balance.get("availableAmount").getAsDouble(), 0.001);
        // 购买此勋章用户等级+1
        assertEquals(level + 1, user(10003).get("medalLevel").getAsInt());

        // back on the medals: opened, so it can be upgraded; the got tab holds it alone
        shadowOf(medals).receiveResult(opened, shadowOf(open).getResultCode(), shadowOf(open).getResultIntent());
        assertTrue(waitFor(() -> shows(row(list, "普通VIP"), Util.getString(R.string.mine_upgrade_now))));
        ((ViewPager) medals.findViewById(R.id.my_medal_view_pager)).setCurrentItem(1);
        final View got = ForumModuleTest.fragment(medals.getSupportFragmentManager(), MedalGotFragment.class).getView();
        assertTrue(waitFor(() -> shows(got, "普通VIP")));
        // The got tab holds only the medal just opened; a medal the user does not have must be
        // absent.
        assertFalse(shows(got, "小康勋章"));
    }
}
