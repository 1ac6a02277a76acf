/*
 * Exercises the balance refund flow under Robolectric against the stub server. openRefund walks
 * from the Mine tab's first ad to the refund screen. confirmWithCode fills in the amount, requests
 * a verify code and types back the code the server recorded. Tests compare user 10006's balance in
 * the server state before and after, or check the toasts, the code dialog and how the amount field
 * parses its text. The server handle is kept in a static field that every helper reads.
 */
package com.evmetro.znj.mine.refund;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.order.OrderListTest;
import com.evmetro.znj.util.Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A refund of the balance to the user's bank card, from the Mine tab's ad, through the verify code. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    /**
     * Returns user 10006's balance object from the server's user state. A missing user fails the
     * test at once instead of yielding null.
     */
    private static JsonObject balance() {
        for (JsonElement e : server.state("user").getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == 10006) {
                return e.getAsJsonObject().getAsJsonObject("balance");
            }
        }
        throw new AssertionError("no user 10006");
    }

    /** Mine tab -> its ad "余额退款到银行卡" -> the refund screen, with the balance and the default card shown. */
    private static RefundActivity openRefund() throws Exception {
        final MainActivity main = OrderListTest.mineTab();
        final ViewPager ads = main.findViewById(R.id.common_ad_view_layout).findViewById(R.id.view_pager);
        // the Mine tab asks for its ads when it shows again: another tab, then back
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_bottom_bar);
        tabs.getChildAt(3).performClick();
        tabs.getChildAt(4).performClick();
        // The pager gets children only after the ads arrive, so the first ad image is clicked only
        // after that.
        assertTrue(waitFor(() -> ads.getChildCount() > 0));
        click(ads.getChildAt(0).findViewById(R.id.ad_image));
        CommonAdActivity ad = next(main);
        // The ad screen opens the refund screen itself, so two next calls follow: first the ad,
        // then the refund.
        final RefundActivity refund = next(ad);
        // Formats the server's amount with two decimals and a dot in any locale to match the
        // screen's text. For example, 1234.5 becomes 1234.50.
        final String available = String.format(java.util.Locale.US, "%.2f", balance().get("availableAmount").getAsDouble());
        final TextView way = (TextView) refund.findViewById(R.id.refund_way);
        // Waits for the default bank name, the balance and a non-empty refund way, so callers
        // start from a fully loaded form.
        assertTrue(waitFor(() -> shows(refund, "中国工商银行") && shows(refund, available) && way.getText().length() > 0));
        return refund;
    }

    /** Next, then the code the server sent to the user's phone, then confirm. */
    private static void confirmWithCode(RefundActivity refund, String amount) throws Exception {
        // Removing any earlier code for the phone first makes the wait below see only the code
        // sent for this request.
        server.state("common").getAsJsonObject("codes").remove("13600000006");
        ((EditText) refund.findViewById(R.id.refund_amount)).setText(amount);
        // the fee is known: none for a free refund, the rate's (at least 10) otherwise
        final RefundFragment form = (RefundFragment) refund.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(waitFor(() -> form.getRefundWay() == 1 || form.getPoundageFee() > 0));
        click(refund.findViewById(R.id.refund_next_button));
        // The code is then read straight from the server state and typed into the dialog.
        assertTrue(waitFor(() -> server.state("common").getAsJsonObject("codes").has("13600000006")));
        ((EditText) refund.findViewById(R.id.dialog_input_verify_code))
                .setText(server.state("common").getAsJsonObject("codes").get("13600000006").getAsString());
        click(refund.findViewById(R.id.dialog_confirm_button));
    }

    @Test
    public void refundFromMineTabDeductsAmountAndFeeFromTheBalance() throws Exception {
        final RefundActivity refund = openRefund();
        // The balance is read before the request; the fee is read after confirm, once the form
        // knows it.
        double before = balance().get("availableAmount").getAsDouble();
        RefundFragment form = (RefundFragment) refund.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        confirmWithCode(refund, "50");
        double fee = form.getPoundageFee();
        assertTrue(waitFor(refund::isFinishing));
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        // With a balance of 100 and a fee of 10, the expected remainder is 100 - 50 - 10 = 40. The
        // 0.001 delta absorbs double rounding.
        assertEquals(before - 50 - fee, balance().get("availableAmount").getAsDouble(), 0.001);
    }

    @Test
    public void theCodeDialogsCloseClosesIt() throws Exception {
        final RefundActivity refund = openRefund();
        ((EditText) refund.findViewById(R.id.refund_amount)).setText("10");
        click(refund.findViewById(R.id.refund_next_button));
        final View close = refund.findViewById(R.id.dialog_close_imageview);
        // Waits until the close icon is shown with a real size, so the click reaches the laid-out
        // dialog.
        assertTrue(waitFor(() -> close.isShown() && close.getWidth() > 1 && close.getHeight() > 1));
        click(close);
        // A null lookup means the dialog's views have left the activity. The screen itself must
        // stay open, with no loading indicator left.
        assertTrue(waitFor(() -> refund.findViewById(R.id.dialog_close_imageview) == null));
        assertFalse(refund.isFinishing());
        assertTrue(Screens.noLoadingLeft());
    }

    /** Typed "5.", then the 5 backspaced, the amount reads "¥.": no crash, it counts as 0, and the next digit counts. */
    @Test
    public void anAmountOfJustThePointReadsZero() throws Exception {
        final RefundActivity refund = openRefund();
        RefundFragment form = (RefundFragment) refund.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        EditText amount = (EditText) refund.findViewById(R.id.refund_amount);
        amount.setText("5.");
        amount.setSelection(2); // the cursor after the 5
        amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        Screens.idle();
        // The field keeps the currency sign in front, so after the delete it holds only the sign
        // and the point, which getRefundAmount reads as 0.
        assertEquals(Util.getString(R.string.rmb) + ".", amount.getText().toString());
        assertEquals(0, form.getRefundAmount(), 0);
        // The cursor now sits before the point, so typing 8 gives the sign, 8 and the point, which
        // reads as 8.
        amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_8));
        amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_8));
        Screens.idle();
        assertEquals(8, form.getRefundAmount(), 0.001);
        assertTrue(waitFor(Screens::noLoadingLeft));
    }

    @Test
    public void amountPastTheBalanceGetsTheServersError() throws Exception {
        final RefundActivity refund = openRefund();
        // the balance is spent elsewhere after the screen showed it
        double left = 20;
        double shown = balance().get("availableAmount").getAsDouble();
        // The server's balance drops to 20 after the screen showed the old value. A request for 30
        // plus the fee then exceeds it, and the server refuses.
        balance().addProperty("availableAmount", left);
        try {
            confirmWithCode(refund, "30");
            assertTrue(waitFor(() -> "退款金额加手续费超过可用余额".equals(ShadowToast.getTextOfLatestToast())));
            // The refused request must leave the 20 untouched.
            assertEquals(left, balance().get("availableAmount").getAsDouble(), 0.001);
        } finally {
            // Restores the shown balance even on failure, so later tests see the amount they
            // expect.
            balance().addProperty("availableAmount", shown);
        }
    }
}
