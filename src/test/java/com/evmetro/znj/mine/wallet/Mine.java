package com.evmetro.znj.mine.wallet;

import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;

import org.robolectric.Robolectric;

/** Opens the main screen's Mine tab, signed in, as the wallet jobs start from it. */
final class Mine {

    private Mine() {
    }

    /**
     * Signs in, dismisses the popup ad and taps the fifth bottom tab (index 4). The waitFor result
     * is not checked, so callers assert on what they need.
     */
    static MainActivity open() throws InterruptedException {
        Screens.signIn();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        // Lets pending start-up work run before the tab is tapped.
        Screens.idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        Screens.waitFor(() -> Screens.shows(main, "秦淮小吃货"));
        return main;
    }
}
