/*
 * Covers the login screen's register and SMS-code paths against the stub server. sentCode reads
 * the code the server issued for a phone from its common state, and other tests in the package
 * reuse it. The registration test first submits a wrong code and expects refusal with nobody
 * signed in. It then submits the real code, which finishes registration with RESULT_OK and signs
 * the new user in. The result is then handed back to the login screen, which must finish. A second
 * test checks that the register entry survives mode switching, and a third signs in with a code.
 */
package com.evmetro.znj.account;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.register.RegisterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering from the login screen: the code sent to the phone, a wrong code refused, the new user signed in; code sign-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * The phone that is registered here; the server fills in its referrer.
     */
    static final String PHONE = "13700000007";

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** The code the server sent to phone, as the text message would bring it. */
    static String sentCode(String phone) throws Exception {
        // Gson's JsonObject.get returns null for a phone with no code, so getAsString throws and
        // the calling test fails.
        return StubServer.start(StubServer.DEFAULT_PORT).state("common").getAsJsonObject("codes").get(phone).getAsString();
    }

    @Test
    public void registeringWithTheSentCodeSignsTheNewUserIn() throws Exception {
        MainActivity main = SettingsTest.openMine().get();
        click(main.findViewById(R.id.user_info_has_not_login));
        LoginActivity login = next(main);
        click(login.findViewById(R.id.toolbar_right_text));
        final RegisterActivity register = next(login);

        ((EditText) register.findViewById(R.id.register_phone)).setText(PHONE);
        // the phone was invited by the seeded user 13800000001
        final EditText referrer = (EditText) register.findViewById(R.id.register_referrer_phone);
        // The referrer field is filled in after the phone is entered, so it is waited for.
        assertTrue(waitFor(() -> "13800000001".equals(referrer.getText().toString())));
        click(register.findViewById(R.id.register_obtain_verify_code));
        // The code button turning disabled is taken as the sign that the request was sent before
        // any code is typed.
        assertTrue(waitFor(() -> !register.findViewById(R.id.register_obtain_verify_code).isEnabled()));

        ((EditText) register.findViewById(R.id.register_verify_code)).setText("000000");
        ((EditText) register.findViewById(R.id.register_password)).setText("nj123456");
        click(register.findViewById(R.id.register_complete));
        // A code other than the one sent is refused with the error toast, and the check that
        // follows confirms nobody is signed in.
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(LoginManager.checkLoginState());

        ((EditText) register.findViewById(R.id.register_verify_code)).setText(sentCode(PHONE));
        click(register.findViewById(R.id.register_complete));
        assertTrue(waitFor(register::isFinishing));
        // RESULT_OK is the result later handed back to the login screen, which then finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(LoginManager.checkLoginState());
        assertEquals(PHONE, LoginManager.getUserInfo().blockingFirst().getPhone());

        // back on the login screen, which is done too
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Lets the login screen handle the result handed to its pending request before checking
        // that it finished.
        idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void theRegisterEntryStaysAfterSwitchingSignInModes() throws Exception {
        MainActivity main = SettingsTest.openMine().get();
        click(main.findViewById(R.id.user_info_has_not_login));
        LoginActivity login = next(main);
        // Toggling the mode twice returns to password login; the register entry must still show,
        // laid out, afterwards.
        click(login.findViewById(R.id.tv_toggle_login_mode));
        idle();
        assertEquals("注册", ((TextView) login.findViewById(R.id.toolbar_right_text)).getText().toString());
        click(login.findViewById(R.id.tv_toggle_login_mode));
        idle();
        assertEquals("验证码登录", ((TextView) login.findViewById(R.id.tv_toggle_login_mode)).getText().toString());
        TextView entry = (TextView) login.findViewById(R.id.toolbar_right_text);
        assertTrue(entry.isShown() && entry.getWidth() > 0);
        assertEquals("注册", entry.getText().toString());
        click(entry);
        RegisterActivity register = next(login);
        // its agreement opens under its own name
        click(register.findViewById(R.id.register_protocol));
        Activity agreement = next(register);
        assertEquals("用户注册协议", ((TextView) agreement.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(Screens.noLoadingLeft());
    }

    @Test
    public void signingInWithTheCodeSentToThePhone() throws Exception {
        MainActivity main = SettingsTest.openMine().get();
        click(main.findViewById(R.id.user_info_has_not_login));
        final LoginActivity login = next(main);
        click(login.findViewById(R.id.tv_toggle_login_mode));
        idle();
        // After one toggle the toggle's text offers password login, so code login is now the
        // active mode.
        assertEquals("密码登录", ((TextView) login.findViewById(R.id.tv_toggle_login_mode)).getText().toString());

        ((EditText) login.findViewById(R.id.tv_phone)).setText("13800000001");
        click(login.findViewById(R.id.tv_obtain_sms));
        assertTrue(waitFor(() -> !login.findViewById(R.id.tv_obtain_sms).isEnabled()));
        ((EditText) login.findViewById(R.id.tv_password_sms)).setText(sentCode("13800000001"));
        click(login.findViewById(R.id.bt_submit));
        assertTrue(waitFor(login::isFinishing));
        // The signed-in uid must be that of the seeded account whose phone was used above.
        assertEquals(10001, LoginManager.getUid());
    }
}
