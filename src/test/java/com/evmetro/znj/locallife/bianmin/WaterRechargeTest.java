/*
 * Drives the water, electricity and gas bill screens under Robolectric against the stub server,
 * going from the convenience services screen through each screen that a click starts. openBill and
 * queryNewAccount chain those screens for the tests. The payment test reads the verify code from
 * the stub server's "common" state, and it reads the user's balance through MobileRechargeTest's
 * helpers before and after paying. Other tests check that a group added under one bill type is not
 * listed under another, that a swiped row's edit fires once, and how an unknown account number is
 * handled.
 */
package com.evmetro.znj.locallife.bianmin;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static com.evmetro.znj.locallife.bianmin.BianminTest.openBianmin;
import static com.evmetro.znj.locallife.bianmin.MobileRechargeTest.balance;
import static com.evmetro.znj.locallife.bianmin.MobileRechargeTest.startedPayment;
import static com.evmetro.znj.locallife.bianmin.MobileRechargeTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.daimajia.swipe.SwipeLayout;
import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.bianmin.recharge.ui.RechargePayResultActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeGroupAddEditActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeGroupChooseActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargePayActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargePayRecordActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Water bills: adding an account, its bill, paying it with a verify code from the balance, the records. */
@RunWith(RobolectricTestRunner.class)
public class WaterRechargeTest {

    /**
     * Runs once before the class's tests, so they all use the server that Screens.startServer
     * brings up.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    private static WaterRechargeActivity openWater() throws Exception {
        return openBill("水费");
    }

    /** Opens a bill type's screen (水费, 电费, 燃气费) from the convenience services. */
    private static WaterRechargeActivity openBill(String name) throws Exception {
        Activity bianmin = openBianmin();
        // The click goes to the first child of the bill name's parent, not to the text itself, so
        // this lookup depends on the order of the tile's children.
        click(((ViewGroup) BianminTest.findText(bianmin.getWindow().getDecorView(), name).getParent()).getChildAt(0));
        // next is applied twice, so the bill list is the second screen started after the click,
        // not the first.
        WaterRechargeActivity bill = next(next(bianmin));
        // The header is the bill name followed by 缴纳: 水费 must show 水费缴纳. This proves the tapped
        // tile opened the right bill type.
        assertTrue(shows(bill, name + "缴纳"));
        return bill;
    }

    /** Adds an account from the list screen and opens its bill. */
    private static WaterRechargePayActivity queryNewAccount(WaterRechargeActivity water, String number) throws Exception {
        // The add button opens another WaterRechargeActivity as the create form. The wait on the
        // default group name 我家 makes sure the form is filled in before the number is typed.
        click(water.findViewById(R.id.water_recharge_add));
        final WaterRechargeActivity create = next(water);
        assertTrue(waitFor(() -> shows(create, "我家")));
        ((EditText) create.findViewById(R.id.water_recharge_account_input)).setText(number);
        click(create.findViewById(R.id.water_recharge_next));
        // The screen started by the next button is returned as the pay screen. Callers then wait
        // on it for either the bill or the server's error.
        return next(create);
    }

    @Test
    public void addAnAccountAndPayItsBillFromTheBalance() throws Exception {
        Screens.signIn("13700000003", "qhm13579");
        JsonObject user = user(10003);
        // The balance is read before the flow, so the last assertion can check that exactly the
        // bill's 42 was taken.
        double before = balance(user);
        final WaterRechargePayActivity pay = queryNewAccount(openWater(), "3201001002");
        // For this account the pay screen must show ¥42.00 owed, and that same 42 is subtracted
        // from before at the end.
        assertTrue(waitFor(() -> shows(pay, "欠费金额：¥42.00")));
        assertTrue(shows(pay, "户名：赵*"));

        // the verify code as the text message brings it
        final JsonObject codes = StubServer.start(StubServer.DEFAULT_PORT).state("common").getAsJsonObject("codes");
        // Dropping this phone's entry first means codes.has turns true only once this payment has
        // made the server issue a new code, not from a code left by an earlier test.
        codes.remove("13700000003");
        click(pay.findViewById(R.id.water_pay_submit));
        // Both must hold before reading: the verify box is visible and the server has stored a
        // code, so the get below finds one.
        assertTrue(waitFor(() -> pay.findViewById(R.id.water_pay_verify_box).getVisibility() == View.VISIBLE
                && codes.has("13700000003")));
        String code = codes.get("13700000003").getAsString();
        ((EditText) pay.findViewById(R.id.water_pay_verify_code)).setText(code);
        click(pay.findViewById(R.id.water_pay_verify));
        assertTrue(waitFor(() -> startedPayment(pay)));
        // Verifying starts a password screen for result. The test answers it itself with RESULT_OK
        // and the password under intent_key_string.
        ShadowActivity.IntentForResult password = shadowOf(pay).getNextStartedActivityForResult();
        shadowOf(pay).receiveResult(password.intent, Activity.RESULT_OK, new Intent().putExtra("intent_key_string", "135790"));

        // The pay screen finishing marks the payment as done, and the screen it started must be
        // the result screen.
        assertTrue(waitFor(pay::isFinishing));
        Activity result = next(pay);
        assertEquals(RechargePayResultActivity.class, result.getClass());
        assertTrue(shows(result, "水费缴纳"));
        assertTrue(shows(result, "缴费户号：3201001002"));
        // The delta of 0.001 absorbs double rounding. For example, a before of 100.00 must now
        // read 58.00.
        assertEquals(before - 42, balance(user), 0.001);

        // back on the list: the new account in its group, and the paid bill among the records
        final WaterRechargeActivity water = openWater();
        // A new list screen must show the account added during the query, under the default group
        // 我家.
        assertTrue(waitFor(() -> shows(water, "3201001002")));
        assertTrue(shows(water, "我家"));
        click(water.findViewById(R.id.water_recharge_record));
        final WaterRechargePayRecordActivity records = next(water);
        // The records list becoming visible while the empty-record view stays GONE means at least
        // one record came back.
        assertTrue(waitFor(() -> records.findViewById(R.id.water_recharge_record_recycler).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, records.findViewById(R.id.water_recharge_no_record).getVisibility());
    }

    @Test
    public void aGroupAddedOnTheElectricityBillIsAnElectricityGroup() throws Exception {
        Screens.signIn("13700000003", "qhm13579");
        WaterRechargeActivity electricity = openBill("电费");
        click(electricity.findViewById(R.id.water_recharge_add));
        WaterRechargeActivity create = next(electricity);
        // The group name on the create form opens the group chooser, and the chooser's add button
        // opens the group editor.
        click(create.findViewById(R.id.water_recharge_group_name));
        final WaterRechargeGroupChooseActivity groups = next(create);
        click(groups.findViewById(R.id.water_recharge_group_add));
        final WaterRechargeGroupAddEditActivity add = next(groups);
        ((EditText) add.findViewById(R.id.water_recharge_group_name_input)).setText("公司");
        click(add.findViewById(R.id.water_recharge_group_save));
        assertTrue(waitFor(add::isFinishing));
        // The editor finishing does not by itself hand the chooser a result, so the test delivers
        // RESULT_OK with no data as the returning editor would. After that the chooser must list
        // 公司.
        shadowOf(groups).receiveResult(shadowOf(groups).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        // listed among the electricity groups, not the water ones
        assertTrue(waitFor(() -> shows(groups, "公司")));
        // The water create form's chooser must list 我家 but not the group added under electricity,
        // so groups are kept apart by bill type.
        WaterRechargeActivity water = openWater();
        click(water.findViewById(R.id.water_recharge_add));
        WaterRechargeActivity createWater = next(water);
        click(createWater.findViewById(R.id.water_recharge_group_name));
        final WaterRechargeGroupChooseActivity waterGroups = next(createWater);
        assertTrue(waitFor(() -> shows(waterGroups, "我家")));
        assertTrue(!shows(waterGroups, "公司"));
        assertTrue(Screens.noLoadingLeft());
    }

    /** Edit in a swiped-open row opens the edit screen once: closing the row again afterwards opens nothing. */
    @Test
    public void closingARowAgainAfterItsEditStartsNoScreen() throws Exception {
        Screens.signIn();
        final WaterRechargeActivity water = openWater();
        assertTrue(waitFor(() -> shows(water, "3201001001")));
        View row = BianminTest.findText(water.getWindow().getDecorView(), "3201001001");
        // Climbs from the account number's text through its parents until it reaches the
        // SwipeLayout that wraps the row.
        while (!(row instanceof SwipeLayout)) {
            row = (View) row.getParent();
        }
        SwipeLayout swipe = (SwipeLayout) row;
        // Opening the row exposes its edit button. The edit screen it starts is another
        // WaterRechargeActivity that shows the account number.
        swipe.open();
        click(swipe.findViewById(R.id.recharge_account_edit));
        WaterRechargeActivity edit = next(water);
        assertTrue(waitFor(() -> shows(edit, "3201001001")));
        edit.onBackPressed();

        // Opening and closing the row again, then idling, must start nothing. A null from
        // getNextStartedActivity shows the earlier edit click was not replayed by the close.
        swipe.open();
        swipe.close();
        Screens.idle();
        assertNull(shadowOf(water).getNextStartedActivity());
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void anUnknownAccountGetsTheServersError() throws Exception {
        Screens.signIn("13700000003", "qhm13579");
        // For an account number the stub server does not know, the pay screen shows the server's
        // message and leaves the submit button disabled.
        final WaterRechargePayActivity pay = queryNewAccount(openWater(), "3201009999");
        assertTrue(waitFor(() -> shows(pay, "未查询到该户号，请核对后重试")));
        assertTrue(!pay.findViewById(R.id.water_pay_submit).isEnabled());
    }
}
