package com.evmetro.znj.account;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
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

        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        AccountAndSecurityActivity account = openAccount();
        assertEquals(View.VISIBLE, account.findViewById(R.id.account_fingerprint_password_container).getVisibility());
        click(account.findViewById(R.id.account_fingerprint_password));
        FingerPrintPasswordActivity fingerprint = next(account);

        CheckBox on = (CheckBox) fingerprint.findViewById(R.id.finger_print_switch);
        click(on);
        fingerprints.authenticationSucceeds();
        idle();
        assertTrue(on.isChecked());
        assertTrue(Util.hasFingerPrintPassword());

        // and off again (the settings outlive the test)
        click(on);
        assertFalse(Util.hasFingerPrintPassword());
    }
}
