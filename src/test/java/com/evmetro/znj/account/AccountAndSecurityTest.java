/*
 * Signs in, opens account and security through settings and checks its two status rows. The pay
 * password row must come to show the in-use text once the server's answer arrives. The gesture row
 * must stay at the not-set text because no pattern is stored on the device.
 */
package com.evmetro.znj.account;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account and security, from settings: whether a pay password is set, as the server says. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndSecurityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void accountAndSecurityShowsThePayPasswordSet() throws Exception {
        // Signing in comes first, because the pay password state shown is the signed-in user's.
        Screens.signIn();
        SettingsActivity settings = SettingsTest.openSettings(SettingsTest.openMine().get());
        click(settings.findViewById(R.id.settings_account_security));
        AccountAndSecurityActivity account = next(settings);

        final TextView payPassword = (TextView) account.findViewById(R.id.account_pay_password);
        final String using = account.getString(R.string.account_security_using);
        // The row is filled after the screen opens, so the test polls until its text equals the
        // in-use string from the app's resources.
        assertTrue(waitFor(() -> using.equals(payPassword.getText().toString())));
        // no gesture pattern set on this device
        assertEquals(account.getString(R.string.account_security_no_setting),
                ((TextView) account.findViewById(R.id.account_unlock_pattern_state)).getText().toString());
    }
}
