/*
 * Sets and clears the gesture password by sending synthesized touches to the pattern view. The
 * first test verifies the phone with the code the stub server issued, draws the same pattern twice
 * to set it, then draws a wrong pattern and the right one to close it. The second test stores a
 * pattern hash directly and checks that signing in starts on the unlock screen, which opens the
 * login screen only for the right pattern. The stored pattern is cleared after each test.
 */
package com.evmetro.znj.account;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.utils.PatternUtils;
import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.UnLockLoginActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.evmetro.znj.mine.settings.lockpattern.ConfirmPatternActivity;
import com.evmetro.znj.mine.settings.lockpattern.GesturePwdStatusActivity;
import com.evmetro.znj.mine.settings.lockpattern.SetLockPatternActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.mine.settings.vcode.SecurityVerificationActivity;
import com.evmetro.znj.util.Util;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The gesture password: set with the phone's code, closed after drawing it again; once set, signing in starts with unlocking. */
@RunWith(RobolectricTestRunner.class)
public class GesturePasswordTest {

    /** An L: down the left column, then right along the bottom row. */
    private static final int[] L = {0, 3, 6, 7};
    /**
     * Cells 0, 1, 2 then 5: the whole top row, then down into the middle of the right column. It
     * starts on the same cell as L but differs from it, so it serves as the wrong pattern.
     */
    private static final int[] TOP_ROW = {0, 1, 2, 5};

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /**
     * Runs after each test, including one that failed, so no test starts with a pattern left by
     * another.
     */
    @After
    public void forgetThePattern() {
        // the settings outlive the test
        SharedPreferenceManager.instance().setPatternSha1(null);
    }

    /** Draws the cells (row * 3 + column) on the pattern view with one finger. */
    private static void draw(Activity activity, int... cells) {
        View view = activity.findViewById(R.id.pattern_view);
        // The view must already be laid out; with zero width and height every computed point would
        // be (0, 0).
        assertTrue(view.getWidth() > 0);
        float w = view.getWidth() / 3f;
        float h = view.getHeight() / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Each cell maps to the centre of its third of the view. Cell 7 is column 1, row 2, so
            // on a 300 by 300 view it is touched at (150, 250).
            float x = (cells[i] % 3 + 0.5f) * w;
            float y = (cells[i] / 3 + 0.5f) * h;
            // The first point is a down and the rest are moves. All share the same down time, with
            // event times one millisecond apart; an up at the last point ends the gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Lets the screen react to the finished gesture before the caller checks its state.
        idle();
    }

    private static AccountAndSecurityActivity openAccount() {
        SettingsActivity settings = SettingsTest.openSettings(SettingsTest.openMine().get());
        click(settings.findViewById(R.id.settings_account_security));
        return next(settings);
    }

    @Test
    public void aGesturePatternIsSetWithTheCodeAndClosedByDrawingIt() throws Exception {
        Screens.signIn();
        AccountAndSecurityActivity account = openAccount();
        click(account.findViewById(R.id.account_gesture_password));
        final SecurityVerificationActivity verify = next(account);
        click(verify.findViewById(R.id.security_obtain_code));
        // The toast confirms the server issued the code before the test reads that code back from
        // the server's state.
        assertTrue(waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) verify.findViewById(R.id.security_verify_code)).setText(RegisterTest.sentCode("13800000001"));
        click(verify.findViewById(R.id.security_next));
        assertTrue(waitFor(verify::isFinishing));

        SetLockPatternActivity set = next(verify);
        // The first drawing only records the pattern and asks for it again. The second, identical
        // drawing saves it and finishes the screen.
        draw(set, L);
        assertEquals("请再次绘制手势密码", ((TextView) set.findViewById(R.id.pattern_tips)).getText().toString());
        draw(set, L);
        assertTrue(set.isFinishing());
        assertTrue(Util.hasPattern());

        // now the gesture row opens its state: closing it asks for the pattern, a wrong one is refused
        account = openAccount();
        // The gesture row now shows the in-use text, and tapping it opens the status screen
        // instead of verification.
        assertEquals(account.getString(R.string.account_security_using),
                ((TextView) account.findViewById(R.id.account_unlock_pattern_state)).getText().toString());
        click(account.findViewById(R.id.account_gesture_password));
        GesturePwdStatusActivity status = next(account);
        click(status.findViewById(R.id.gesture_status_close));
        ConfirmPatternActivity confirm = next(status);
        // A wrong pattern keeps the confirm screen open with its error tip, and the stored pattern
        // stays in place.
        draw(confirm, TOP_ROW);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.pattern_error_tips).getVisibility());
        assertEquals("手势密码错误", ((TextView) confirm.findViewById(R.id.pattern_error_tips)).getText().toString());
        assertFalse(confirm.isFinishing());
        assertTrue(Util.hasPattern());
        draw(confirm, L);
        assertTrue(confirm.isFinishing());
        assertFalse(Util.hasPattern());
    }

    @Test
    public void withAPatternSigningInStartsWithUnlocking() throws Exception {
        // The hash covers cells (0,0), (1,0), (2,0), (2,1). In the checks below these match L and
        // not TOP_ROW.
        SharedPreferenceManager.instance().setPatternSha1(PatternUtils.patternToSha1String(Arrays.asList(
                PatternView.Cell.of(0, 0), PatternView.Cell.of(1, 0), PatternView.Cell.of(2, 0), PatternView.Cell.of(2, 1))));
        // Nobody is signed in here, and because a pattern is stored the sign-in entry opens the
        // unlock screen first.
        MainActivity main = SettingsTest.openMine().get();
        click(main.findViewById(R.id.user_info_has_not_login));
        UnLockLoginActivity unlock = next(main);

        draw(unlock, TOP_ROW);
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.pattern_error_tips).getVisibility());
        assertFalse(unlock.isFinishing());
        // Only the matching pattern finishes the unlock screen and starts the login screen.
        draw(unlock, L);
        assertTrue(unlock.isFinishing());
        LoginActivity login = next(unlock);
        assertTrue(login.findViewById(R.id.bt_submit) != null);
    }
}
