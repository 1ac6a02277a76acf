/*
 * Opens the balance records from the signed-in Mine tab and checks this month's records against a
 * total summed from the server's own wallet state. It then picks another entry in the month dialog
 * and checks that the list and the total change with it.
 */
package com.evmetro.znj.mine.wallet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.balance.UserBalanceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The balance records of a month, from the Mine tab's balance, and choosing another month. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once, before any test of the class, so the server is up before Mine.open signs in.
        Screens.startServer();
    }

    @Test
    public void recordsOfThisMonthThenOfLastMonth() throws Exception {
        MainActivity main = Mine.open();
        Screens.click(main.findViewById(R.id.user_info_balance));
        final UserBalanceActivity balance = Screens.next(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(balance, "购物消费 - 鸡鸣寺素面")));
        assertTrue(Screens.shows(balance, "退款 - 秦淮人家盐水鸭"));
        // the seeded -31.50 and +10.00 of this month, with what the user has since paid or been paid
        double total = 0;
        // Only records with uid 10001 are summed, and only those with no monthsAgo or with
        // monthsAgo 0. With just the two seeded records, -31.50 + 10.00 gives -21.50, and the
        // screen must then show 合计 -21.50.
        for (com.google.gson.JsonElement e : com.evmetro.stubserver.StubServer.start(com.evmetro.stubserver.StubServer.DEFAULT_PORT)
                .state("wallet").getAsJsonArray("balanceRecords")) {
            com.google.gson.JsonObject record = e.getAsJsonObject();
            if (record.get("uid").getAsInt() == 10001 && (!record.has("monthsAgo") || record.get("monthsAgo").getAsInt() == 0)) {
                total += record.get("amount").getAsDouble();
            }
        }
        // Locale.US keeps the decimal separator a dot whatever the default locale is, with two
        // places as the screen shows them.
        assertTrue(Screens.shows(balance, String.format(java.util.Locale.US, "合计 %.2f", total)));
        assertFalse(Screens.shows(balance, "余额充值"));

        Screens.click(balance.findViewById(R.id.user_balance_month));
        AlertDialog months = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the dialog's second entry. The recharge record that was absent above must
        // now appear, and this month's goods record must be gone.
        months.getListView().performItemClick(null, 1, 1);
        assertTrue(Screens.waitFor(() -> Screens.shows(balance, "余额充值")));
        assertTrue(Screens.shows(balance, "合计 150.00"));
        assertFalse(Screens.shows(balance, "鸡鸣寺素面"));
    }
}
