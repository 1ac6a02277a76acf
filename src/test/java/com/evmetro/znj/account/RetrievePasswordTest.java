/*
 * Drives the forgotten-password flow under Robolectric against the stub server: from the Mine tab
 * to the login screen, then to the retrieve screen, where a code is requested for PHONE, then to
 * the modify screen, where a new password is submitted. Each screen is taken as the activity the
 * previous click started, so the steps must run in this order. LoginManager then checks that the
 * old password is refused and the new one signs in.
 */
package com.evmetro.znj.account;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.retrieve.RetrievePasswordActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.settings.paypwd.ModifyLoginPasswordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Retrieving the password from the login screen: the code sent to the phone, then a new password that signs in. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordTest {

    /**
     * The number whose password is retrieved; RegisterTest.sentCode looks up the code sent to it,
     * and both old12345 and new12345 are tried against it.
     */
    private static final String PHONE = "13700000004";

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void aRetrievedPasswordSignsInAndTheOldOneFails() throws Exception {
        MainActivity main = SettingsTest.openMine().get();
        click(main.findViewById(R.id.user_info_has_not_login));
        LoginActivity login = next(main);
        click(login.findViewById(R.id.tv_forget_pwd));
        final RetrievePasswordActivity retrieve = next(login);

        ((EditText) retrieve.findViewById(R.id.retrieve_phone)).setText(PHONE);
        click(retrieve.findViewById(R.id.retrieve_obtain_code));
        // The code arrives asynchronously, so this polls until one exists for PHONE; a lookup that
        // throws counts as not yet sent instead of failing the test.
        assertTrue(waitFor(() -> {
            try {
                return RegisterTest.sentCode(PHONE) != null;
            } catch (Exception e) {
                return false;
            }
        }));
        ((EditText) retrieve.findViewById(R.id.retrieve_verify_code)).setText(RegisterTest.sentCode(PHONE));
        click(retrieve.findViewById(R.id.retrieve_next));
        // The modify screen is taken only after the retrieve screen is finishing, which is when
        // the code has been accepted and the next screen started.
        assertTrue(waitFor(retrieve::isFinishing));
        final ModifyLoginPasswordActivity modify = next(retrieve);

        ((EditText) modify.findViewById(R.id.modify_password)).setText("new12345");
        ((EditText) modify.findViewById(R.id.modify_password_confirm)).setText("new12345");
        click(modify.findViewById(R.id.modify_submit));
        assertTrue(waitFor(modify::isFinishing));

        // ignoreElements turns the sign-in into a completion, so blockingGet returns the error the
        // old password produced instead of throwing it.
        Throwable old = LoginManager.getUserInfo(PHONE, "old12345").ignoreElements().blockingGet();
        assertEquals("手机号或密码错误", old.getMessage());
        assertEquals(PHONE, LoginManager.getUserInfo(PHONE, "new12345").blockingFirst().getPhone());
    }
}
