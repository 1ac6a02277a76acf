package com.evmetro.znj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program as the README says: the stub server on loopback, then, under Robolectric as the
 * host, the app's own ZNJApplication and its launcher MainActivity; it lets the main looper run until
 * the first screen's data has arrived and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ZNJStart {

    /**
     * Starts the stub server before JUnit, since the test does not start it. The process exits
     * with 0 only when the run succeeds.
     */
    public static void main(String[] args) throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
        Result result = JUnitCore.runClasses(ZNJStart.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String shown = "";
        // Runs up to 50 rounds of 100 ms and stops once the text is unchanged between two rounds.
        // It never stops before round 11, so an early screen that has not loaded yet is not taken
        // as final.
        for (int i = 0; i < 50; i++) {
            // idle() runs only tasks due now and does not move the looper's clock.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            String now = texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
            if (now.equals(shown) && i > 10) {
                break;
            }
            shown = now;
        }
        System.out.println(shown);
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // isShown also checks ancestors. Only non-empty texts are printed, one per line.
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
