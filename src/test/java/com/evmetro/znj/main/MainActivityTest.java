/*
 * Checks the main screen against the stub server: the local life sections, the Mine tab while
 * signed out, and signing in from that tab. The file's own waitFor polls the main looper, and
 * texts with collect gathers the text of every visible TextView under a view. startOnTab builds
 * the main screen, closes its popup ad and clicks a child of the bottom bar by index. The sign-in
 * test keeps one MainActivity controller throughout. It reaches the login screen through its
 * start-for-result, fails one login and passes another, then pauses and resumes the controller to
 * check the signed-in header.
 */
package com.evmetro.znj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The main screen against the stub server: the local life tab, the Mine tab signed out, and signing in from it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is the index among the bottom bar's children, since startOnTab clicks the child at that
     * index.
     */
    private static final int MINE_TAB = 4;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    /** Lets the main looper run and Retrofit's threads answer until the condition holds. */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds with a 100 ms sleep after each failed check, so a condition gets
        // about ten seconds plus idle time. A condition already true returns on the first round
        // without sleeping.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children, so text under a
        // GONE or INVISIBLE parent never counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        // Children are walked depth first in index order, so texts come out in layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Opens the main screen and selects a tab of its bottom bar, as the user does. */
    private static ActivityController<MainActivity> startOnTab(int tab) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.closePopupAd(main.get());
        // Clicks the bottom bar child at index tab, then idles so that the work the click posts
        // runs before the caller looks.
        main.get().getBottomBar().getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void localLifeTabShowsTheServersSections() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(activity);
        final View root = activity.findViewById(R.id.main_content_frame);

        // the headlines and the area categories come from the stub server's seed
        assertTrue(waitFor(() -> texts(root).contains("南京地铁5号线南段今日开通")));
        assertTrue(texts(root).contains("美食"));
        assertTrue(texts(root).contains("休闲娱乐"));
        // a sub-area (parentId 1) is not among the top categories
        assertFalse(texts(root).contains("南京小吃"));
    }

    @Test
    public void mineTabSignedOutShowsTheLoginEntry() throws Exception {
        // The test needs no signed-in user left over from elsewhere.
        assertFalse(LoginManager.checkLoginState());
        final MainActivity activity = startOnTab(MINE_TAB).get();
        shadowOf(Looper.getMainLooper()).idle();

        View notLogin = activity.findViewById(R.id.user_info_has_not_login);
        assertNotNull(notLogin);
        assertEquals(View.VISIBLE, notLogin.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.user_info_has_login_box).getVisibility());
        // While signed out, the balance reads 0.00.
        assertEquals("0.00", ((TextView) activity.findViewById(R.id.user_info_balance_text)).getText().toString());
    }

    @Test
    public void signingInFromMineTabWithWrongThenRightPassword() throws Exception {
        ActivityController<MainActivity> main = startOnTab(MINE_TAB);
        MainActivity activity = main.get();
        shadowOf(Looper.getMainLooper()).idle();

        // ButterKnife lets one click through per frame; an earlier test's view may still hold that frame's reset
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // enabled is a static field, hence the null target. Setting it to true lets the
        // performClick below reach the listener.
        enabled.setBoolean(null, true);
        activity.findViewById(R.id.user_info_has_not_login).performClick();
        // The login screen is started for result, and the test builds LoginActivity itself from
        // that intent.
        Intent loginIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        final Activity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText phone = login.findViewById(R.id.tv_phone);
        EditText password = login.findViewById(R.id.tv_password_sms);

        assertTrue(Screens.contrast(login.findViewById(R.id.bt_submit)) >= 3);
        phone.setText("13800000001");
        password.setText("wrong123");
        // The submit button must keep a contrast of at least 3 both before and after the fields
        // are filled.
        assertTrue(Screens.contrast(login.findViewById(R.id.bt_submit)) >= 3);
        // the eye shows the typed password on its first tap
        Screens.click(login.findViewById(R.id.iv_show_hide_pwd));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.bt_submit).performClick();
        // A wrong password shows the error toast, leaves the user signed out and keeps the login
        // screen open.
        assertTrue(waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(LoginManager.checkLoginState());
        assertFalse(login.isFinishing());

        password.setText("abc12345");
        login.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(login::isFinishing));
        assertTrue(LoginManager.checkLoginState());
        // Finishing the login screen marks success, and the signed-in uid must be 10001.
        assertEquals(10001, LoginManager.getUid());

        // back on the Mine tab: the signed-in user and counts from the server
        main.pause().resume();
        final MainActivity shown = activity;
        assertTrue(waitFor(() -> "秦淮小吃货".equals(
                ((TextView) shown.findViewById(R.id.user_info_nickname)).getText().toString())));
        assertEquals(View.GONE, shown.findViewById(R.id.user_info_has_not_login).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.user_info_has_login_box).getVisibility());
        assertTrue(waitFor(Screens::noLoadingLeft));
    }
}
