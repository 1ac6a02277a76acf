/*
 * Turns the fingerprint password on and off through account and security, driving the sensor
 * through Robolectric's fingerprint manager shadow. With no hardware the row is hidden. The shadow
 * is then given hardware and one enrolled fingerprint, and the screen is opened again. A
 * successful match turns the switch on. After signing out, the unlock screen's fingerprint button
 * and a second match lead on to the login screen. The switch is turned off at the end because the
 * stored setting carries over to later tests.
 */
package com.evmetro.znj.account;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.UnLockLoginActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.evmetro.znj.mine.settings.fingerprint.FingerPrintPasswordActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.util.Util;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The fingerprint password from account and security, through the app's own fingerprint check. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintPasswordTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    private static AccountAndSecurityActivity openAccount() {
        SettingsActivity settings = SettingsTest.openSettings(SettingsTest.openMine().get());
        click(settings.findViewById(R.id.settings_account_security));
        return next(settings);
    }

    @Test
    public void fingerprintPasswordIsOnOnceTheFingerprintIsRecognised() throws Exception {
        Screens.signIn();
        // Robolectric's device has no fingerprint hardware: no fingerprint row
        assertEquals(View.GONE, openAccount().findViewById(R.id.account_fingerprint_password_container).getVisibility());

        // The shadow comes from the application's fingerprint service, so screens opened
        // afterwards see the same hardware and enrolment state.
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        // A fresh account screen is opened after the shadow changes, so it sees the hardware that
        // the first screen lacked.
        AccountAndSecurityActivity account = openAccount();
        assertEquals(View.VISIBLE, account.findViewById(R.id.account_fingerprint_password_container).getVisibility());
        click(account.findViewById(R.id.account_fingerprint_password));
        FingerPrintPasswordActivity fingerprint = next(account);

        CheckBox on = (CheckBox) fingerprint.findViewById(R.id.finger_print_switch);
        click(on);
        // Clicking the switch only starts the fingerprint check; the switch is on only after the
        // shadow reports a match and idle lets the app handle it.
        fingerprints.authenticationSucceeds();
        idle();
        assertTrue(on.isChecked());
        assertTrue(Util.hasFingerPrintPassword());

        // signed out, signing in starts with the fingerprint; once recognised, the login screen follows
        LoginManager.logout();
        MainActivity main = SettingsTest.openMine().get();
        // With the fingerprint password on, the signed-out Mine tab's sign-in entry opens the
        // unlock screen rather than the login screen.
        click(main.findViewById(R.id.user_info_has_not_login));
        UnLockLoginActivity unlock = next(main);
        View fingerprintButton = unlock.findViewById(R.id.unlock_login_fingerprint);
        assertTrue(fingerprintButton.isShown() && fingerprintButton.getWidth() > 0);
        assertTrue(shows(unlock, "指纹验证"));
        click(fingerprintButton);
        // The button opens the fingerprint prompt on the same screen. The match that follows
        // finishes the unlock screen and starts the login screen.
        assertTrue(unlock.findViewById(R.id.fingerprint_valify_container).isShown());
        fingerprints.authenticationSucceeds();
        idle();
        assertTrue(unlock.isFinishing());
        assertTrue(next(unlock) instanceof LoginActivity);
        assertTrue(Screens.noLoadingLeft());

        // and off again (the settings outlive the test)
        click(on);
        // Unchecking clears the stored setting at once, with no fingerprint check and no idle
        // needed.
        assertFalse(Util.hasFingerPrintPassword());
    }
}
