/*
 * Tests the settings screen reached from the Mine tab: after signing in, one forum shield is
 * seeded in the stub server's state so settings shows a count of 1人, the cache is cleared through
 * its confirm dialog, and the user signs out. openMine and openSettings are static helpers that
 * other tests in the package can use to reach those screens. After sign-out, the main screen is
 * paused and resumed, and it must then show its signed-out views.
 */
package com.evmetro.znj.account;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Settings from the Mine tab: clearing the cache and signing out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** Opens the main screen on the Mine tab. */
    static ActivityController<MainActivity> openMine() {
        // setup() drives the activity through create, start and resume so its views exist before
        // the popup ad is closed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.closePopupAd(main.get());
        idle();
        ViewGroup bottomBar = (ViewGroup) main.get().findViewById(R.id.main_bottom_bar);
        // The Mine tab is the bottom bar's fifth child, index 4; the index follows the bar's
        // layout order.
        bottomBar.getChildAt(4).performClick();
        idle();
        return main;
    }

    /** Mine tab -> settings. */
    static SettingsActivity openSettings(Activity main) {
        click(main.findViewById(R.id.user_info_settings));
        return next(main);
    }

    @Test
    public void signingOutFromSettingsShowsTheMineTabSignedOut() throws Exception {
        Screens.signIn();
        // the user shields one user on the forum
        JsonArray shields = StubServer.start(StubServer.DEFAULT_PORT).state("forum").getAsJsonArray("shields");
        JsonObject shield = new JsonObject();
        shield.addProperty("uid", 10001);
        shield.addProperty("friendUid", 10002);
        shields.add(shield);
        ActivityController<MainActivity> main = openMine();
        final SettingsActivity settings = openSettings(main.get());
        assertTrue(shows(settings, "设置"));
        assertTrue(waitFor(() -> shows(settings, "1人")));
        // Removed once the count has shown, so the seeded shield does not carry into later tests
        // on the same server.
        shields.remove(shield);

        click(settings.findViewById(R.id.settings_clear_cache));
        // The confirm dialog's button is searched from the window's decor view, where the dialog
        // is attached, not from the activity's content.
        click(settings.getWindow().getDecorView().findViewById(R.id.dialogplus_tv));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        click(settings.findViewById(R.id.settings_logout));
        assertTrue(waitFor(settings::isFinishing));
        // Sign-out must finish settings with RESULT_OK and leave LoginManager reporting no login.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(settings).getResultCode());
        assertFalse(LoginManager.checkLoginState());

        // Pause and resume run the main screen's resume path again; after it, the signed-out box
        // must be visible and the signed-in box gone.
        main.pause().resume();
        idle();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.user_info_has_not_login).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.user_info_has_login_box).getVisibility());
    }
}
