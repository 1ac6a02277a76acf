/*
 * Sets the pay password for a user who has none, then tries to change it. It checks both the app's
 * stored flag and the password held in the stub server's user state. Setting passes through phone
 * verification with the code read back from the server, then the six digits are typed twice on the
 * password view as key events. Changing asks for the old password first, and the server refuses a
 * wrong one, leaving the stored password unchanged.
 */
package com.evmetro.znj.account;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.evmetro.znj.mine.settings.paypwd.PaymentPasswordActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.mine.settings.vcode.SecurityVerificationActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pay password from account and security: the code for the phone, then the password twice; changing it needs the old one. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPasswordTest {

    /**
     * This user starts without a pay password; the test signs in with it and later finds its
     * record in the server's state.
     */
    private static final String PHONE = "13700000005";

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    private static AccountAndSecurityActivity openAccount() {
        SettingsActivity settings = SettingsTest.openSettings(SettingsTest.openMine().get());
        click(settings.findViewById(R.id.settings_account_security));
        return next(settings);
    }

    /** Types digits on the keyboard into the password view. */
    private static void type(View passwordView, String digits) {
        for (char c : digits.toCharArray()) {
            // Each digit becomes a key-down for its key code: '4' gives KEYCODE_0 + 4. Only the
            // characters 0 to 9 map to digit keys, and no key-up events are sent.
            passwordView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
        }
    }

    private static JsonElement serverPayPassword() throws Exception {
        // Searches the server's user state for the record whose phone equals PHONE; its
        // payPassword field is what the checks below compare.
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("user").getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (PHONE.equals(user.get("phone").getAsString())) {
                return user.get("payPassword");
            }
        }
        // A missing user fails the test outright instead of returning null.
        throw new AssertionError("no user " + PHONE);
    }

    @Test
    public void settingThePayPasswordWithTheCodeStoresIt() throws Exception {
        Screens.signIn(PHONE, "pay12345");
        // The flag must start false, so its final true value can only come from this flow.
        assertFalse(SharedPreferenceManager.instance().getHasPayPassword());
        AccountAndSecurityActivity account = openAccount();
        final TextView state = (TextView) account.findViewById(R.id.account_pay_password);
        final String notSet = account.getString(R.string.account_security_no_setting);
        // The row shows the not-set text only after the server answers, hence the wait.
        assertTrue(waitFor(() -> notSet.equals(state.getText().toString())));

        click(account.findViewById(R.id.account_pay_password_container));
        final SecurityVerificationActivity verify = next(account);
        click(verify.findViewById(R.id.security_obtain_code));
        assertTrue(waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) verify.findViewById(R.id.security_verify_code)).setText(RegisterTest.sentCode(PHONE));
        click(verify.findViewById(R.id.security_next));
        assertTrue(waitFor(verify::isFinishing));

        final PaymentPasswordActivity payPassword = next(verify);
        View input = payPassword.findViewById(R.id.payment_password_view);
        type(input, "246802");
        final TextView tips = (TextView) payPassword.findViewById(R.id.payment_password_tips);
        // The first six digits switch the tip to the confirm prompt; typing the same six again
        // finishes the screen.
        assertTrue(waitFor(() -> "请再次输入支付密码".equals(tips.getText().toString())));
        type(input, "246802");
        assertTrue(waitFor(payPassword::isFinishing));
        // The server's record holds the digits exactly as typed, and the app's own flag must now
        // be true as well.
        assertEquals("246802", serverPayPassword().getAsString());
        assertTrue(SharedPreferenceManager.instance().getHasPayPassword());

        // changing it: a wrong old password is refused by the server
        NavigationUtil.resetPaymentPasswordRemember(account);
        // The change screen is started through NavigationUtil on the account screen rather than by
        // tapping a row, and it opens asking for the old password.
        PaymentPasswordActivity change = next(account);
        final TextView changeTips = (TextView) change.findViewById(R.id.payment_password_tips);
        assertEquals("请输入原支付密码", changeTips.getText().toString());
        // A wrong old password brings the server's error toast; the screen keeps asking for the
        // old one and the server's record is unchanged.
        type(change.findViewById(R.id.payment_password_view), "111111");
        assertTrue(waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("请输入原支付密码", changeTips.getText().toString());
        assertEquals("246802", serverPayPassword().getAsString());
    }
}
