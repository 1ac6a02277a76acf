/*
 * Drives the balance recharge screen, opened directly through NavigationUtil. It waits for the
 * server's four payment choices and checks that submitting with no amount is refused. It then
 * submits 50 with the second choice and checks the unpaid toast and the server's last recharge
 * record, with paid 0, while the first user's available balance stays as it was.
 */
package com.evmetro.znj.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.recharge.BalanceRechargeActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recharging the balance with a payment method the server lists: the payment stand-in leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void rechargeStaysUnpaidAndAnEmptyAmountIsRefused() throws Exception {
        MainActivity main = Mine.open();
        StubServer server = StubServer.start(StubServer.DEFAULT_PORT);
        // The first entry of the server's users array is read here and again at the end to compare
        // availableAmount.
        JsonObject balance = server.state("user").getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("balance");
        double before = balance.get("availableAmount").getAsDouble();
        NavigationUtil.toBalanceRecharge(main, null);
        final BalanceRechargeActivity recharge = Screens.next(main);
        final RadioGroup payments = (RadioGroup) recharge.findViewById(R.id.recharge_payments_rg);
        // Four children in the radio group is taken to mean the payment list has loaded.
        assertTrue(Screens.waitFor(() -> payments.getChildCount() == 4));
        assertTrue(Screens.shows(recharge, "支付宝"));

        Screens.click(recharge.findViewById(R.id.recharge_submit_tv));
        assertTrue(Screens.waitFor(() -> "请输入充值金额".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) recharge.findViewById(R.id.recharge_amount_et)).setText("50");
        ((RadioButton) payments.getChildAt(1)).setChecked(true);
        Screens.click(recharge.findViewById(R.id.recharge_submit_tv));
        assertTrue(Screens.waitFor(() -> "支付未完成，余额未到账".equals(ShadowToast.getTextOfLatestToast())));
        // The screen must stay open after the unpaid result.
        assertFalse(recharge.isFinishing());

        JsonArray recharges = server.state("wallet").getAsJsonArray("recharges");
        // The newest recharge is the last element, the one this submit added.
        JsonObject last = recharges.get(recharges.size() - 1).getAsJsonObject();
        assertEquals(8, last.get("paymentId").getAsInt());
        assertEquals(50.0, last.get("amount").getAsDouble(), 0.001);
        assertEquals(0, last.get("paid").getAsInt());
        assertEquals(before, balance.get("availableAmount").getAsDouble(), 0.001);
    }
}
