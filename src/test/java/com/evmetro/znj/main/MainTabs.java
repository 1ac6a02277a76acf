package com.evmetro.znj.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tab tests share: opening the main screen, clicking a bottom-bar tab, waiting for the server, reading the screen. */
final class MainTabs {

    /**
     * This class is not meant to be instantiated; it only holds static helpers.
     */
    private MainTabs() {
    }

    /** Opens the main screen as the launcher does and clicks the bottom bar's tab at position. */
    static MainActivity openTab(int position) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup ad is closed before the tab tap, or the tap would not reach the bar.
        Screens.closePopupAd(activity);
        idle();
        ViewGroup bottomBar = (ViewGroup) activity.findViewById(R.id.main_bottom_bar);
        // The bottom bar's child order is its tab order.
        bottomBar.getChildAt(position).performClick();
        idle();
        return activity;
    }

    /** Runs the main looper's due tasks (layout, posted results) and moves its clock a little. */
    static void idle() {
        // idleFor also moves the clock 50 ms, so tasks posted with a short delay run too, not only
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the main looper run and Retrofit's threads answer until the condition holds (at most ~15 s). */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 150 rounds with a 100 ms sleep each give about 15 s of real time and 7.5 s of looper
        // clock.
        for (int i = 0; i < 150; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** The texts of the visible text views under view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** Whether some visible text under view contains part. */
    static boolean shows(View view, String part) {
        for (String text : texts(view)) {
            // This is a substring match, so part may sit inside a longer text.
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        // A missing view counts as showing nothing; a hidden one hides its whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
