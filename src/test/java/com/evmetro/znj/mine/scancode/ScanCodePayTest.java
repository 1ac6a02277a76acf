/*
 * Checks the scan-to-pay flow under Robolectric against the stub server. scanShopCode marks the
 * user as having a pay password, grants the camera permissions and opens the scanner from the Mine
 * tab. It then types a shop pay link into the scanner's text field and ends on the pay screen. The
 * tests pay through the pay-password dialog or a phone verify code, and compare user 10006's
 * balance in the server state before and after.
 */
package com.evmetro.znj.mine.scancode;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.order.OrderListTest;
import com.evmetro.znj.mine.order.detail.PaySuccessQRCodeActivity;
import com.evmetro.znj.mine.scancode.pay.ScanCodePayActivity;
import com.evmetro.znj.mine.settings.widget.PasswordView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scanning a shop's pay code from the Mine tab and paying it from the balance. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodePayTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    /**
     * Finds user 10006 in the server's user state and fails the test if the user is absent.
     */
    private static JsonObject user() {
        for (JsonElement e : server.state("user").getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == 10006) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user 10006");
    }

    private static double balance() {
        return user().getAsJsonObject("balance").get("availableAmount").getAsDouble();
    }

    /** Types the pay password into the pay dialog that shows. */
    private static void enterPayPassword(String password) {
        // Takes the most recently shown dialog, so it must be called right after the confirm click
        // that opens the pay dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((PasswordView) dialog.findViewById(R.id.payment_password)).insert(password);
    }

    /** Mine tab -> scan -> the shop's pay code -> the pay screen. */
    private static ScanCodePayActivity scanShopCode() {
        MainActivity main = OrderListTest.mineTab();
        // the user has set a pay password (the account area records it)
        try {
            // The preference is written into SharedPreferenceManager's private mPreferences by
            // reflection. commit writes synchronously, so the pay screen can read it at once.
            Field preferences = SharedPreferenceManager.class.getDeclaredField("mPreferences");
            preferences.setAccessible(true);
            ((SharedPreferences) preferences.get(SharedPreferenceManager.instance())).edit().putBoolean("has_pay_password", true).commit();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The scanner needs CAMERA and VIBRATE granted before it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        click(main.findViewById(R.id.user_info_qrcode_scan));
        CaptureActivity capture = next(main);
        ((EditText) capture.findViewById(R.id.capture_text)).setText("http://127.0.0.1/scanpay?shopId=31&shopName=韩复兴鸭子店");
        // The text typed into the field is a pay link carrying shop id 31 and the shop's name;
        // confirming it opens the pay screen.
        click(capture.findViewById(R.id.capture_confirm));
        return next(capture);
    }

    @Test
    public void scanAShopCodeAndPayFromTheBalance() throws Exception {
        final ScanCodePayActivity pay = scanShopCode();
        final double before = balance();
        assertTrue(shows(pay, "韩复兴鸭子店"));
        // The available balance loads after the screen opens, so it is polled for.
        assertTrue(waitFor(() -> shows(pay, "可用余额：¥")));

        ((EditText) pay.findViewById(R.id.scan_pay_amount)).setText("12.5");
        // a wrong pay password: the server's error, nothing paid
        click(pay.findViewById(R.id.scan_pay_confirm));
        // The server answers a wrong password with an error toast, and the balance must not move.
        enterPayPassword("000000");
        assertTrue(waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, balance(), 0.001);

        // A second confirm reopens the dialog so the right password can be entered.
        click(pay.findViewById(R.id.scan_pay_confirm));
        enterPayPassword("246810");
        assertTrue(waitFor(pay::isFinishing));
        final PaySuccessQRCodeActivity success = next(pay);
        assertTrue(waitFor(() -> shows(success, "韩复兴鸭子店")));
        assertTrue(shows(success, "¥12.5"));
        // For example, a balance of 100 ends at 87.5.
        assertEquals(before - 12.5, balance(), 0.001);
    }

    @Test
    public void aWrongVerifyCodeStopsThePayment() throws Exception {
        final ScanCodePayActivity pay = scanShopCode();
        final double before = balance();
        ((EditText) pay.findViewById(R.id.scan_pay_amount)).setText("5");
        click(pay.findViewById(R.id.get_verification_code));
        assertTrue(waitFor(() -> server.state("common").getAsJsonObject("codes").has("13600000006")));
        // The typed code always differs from the one sent: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        String sent = server.state("common").getAsJsonObject("codes").get("13600000006").getAsString();
        ((EditText) pay.findViewById(R.id.input_phone_verification_code)).setText("000000".equals(sent) ? "111111" : "000000");
        click(pay.findViewById(R.id.scan_pay_confirm));
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The server refuses the payment, so the balance is unchanged.
        assertEquals(before, balance(), 0.001);
    }
}
