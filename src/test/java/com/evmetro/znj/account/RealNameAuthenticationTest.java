/*
 * Signs in, opens the user page from the Mine tab's avatar and then its edit screen, and submits a
 * name and ID number through real-name authentication. The result screen must show both values.
 * The main activity's controller is kept so the same Mine tab can be paused and resumed, after
 * which its signed-in box must show the authorised text.
 */
package com.evmetro.znj.account;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.settings.authentication.ui.RealNameAuthenticationActivity;
import com.evmetro.znj.mine.settings.authentication.ui.RealNameAuthenticationResultActivity;
import com.evmetro.znj.util.Util;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Real-name authentication from the user page's edit screen: the server keeps the name and id number, the Mine tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthenticationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void authenticatingShowsTheResultAndTheMineTabAuthorised() throws Exception {
        Screens.signIn("13700000005", "pay12345");
        ActivityController<MainActivity> main = SettingsTest.openMine();
        click(main.get().findViewById(R.id.user_info_avatar));
        Activity page = next(main.get());
        click(page.findViewById(R.id.me_to_edit));
        final Activity edit = next(page);
        // The edit screen shows the authentication prompt only after its data loads, so the test
        // waits before tapping the row.
        assertTrue(waitFor(() -> shows(edit, Util.getString(R.string.me_to_authentication))));
        click(edit.findViewById(R.id.me_real_name));
        // The authentication screen is not started at once when the row is tapped, so the test
        // waits until Robolectric records a started activity before taking it.
        assertTrue(waitFor(() -> org.robolectric.Shadows.shadowOf(edit).peekNextStartedActivity() != null));
        RealNameAuthenticationActivity auth = next(edit);

        ((EditText) auth.findViewById(R.id.real_name_authentication_name)).setText("陈静");
        ((EditText) auth.findViewById(R.id.real_name_authentication_id_number)).setText("32010619920701002X");
        click(auth.findViewById(R.id.auth_do_it));
        assertTrue(waitFor(auth::isFinishing));
        final RealNameAuthenticationResultActivity result = next(auth);
        assertTrue(waitFor(() -> shows(result, "32010619920701002X")));
        assertTrue(shows(result, "陈静"));

        // Pauses and resumes the kept main activity so the Mine tab can show the newly
        // authenticated state, which is then waited for.
        main.pause().resume();
        assertTrue(waitFor(() -> shows(main.get().findViewById(R.id.user_info_has_login_box), Util.getString(R.string.mine_authority))));
    }
}
