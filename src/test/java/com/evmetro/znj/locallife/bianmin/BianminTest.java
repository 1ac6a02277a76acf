package com.evmetro.znj.locallife.bianmin;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.Screens;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.MobileRechargeActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The convenience services: from the local life grid to the server's groups, and on to an item's screen. */
@RunWith(RobolectricTestRunner.class)
public class BianminTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** The text view under root that shows text. */
    public static View findText(View root, String text) {
        // Searches depth first in child order, and the first view whose whole text equals text
        // wins. text must not be null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No view under root shows exactly this text.
        return null;
    }

    /** The view around the text that takes the click. */
    public static View clickableWithText(View root, String text) {
        View v = findText(root, text);
        // The top view's parent is not a View, so the climb ends with null when no ancestor takes
        // clicks. It also ends with null when the text is not found.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** Opens the convenience services from the main screen's local life grid, once its groups have arrived. */
    static Activity openBianmin() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        assertTrue(waitFor(() -> shows(main, "便民缴费")));
        click(clickableWithText(main.getWindow().getDecorView(), "便民缴费"));
        // The grid item opens CommonAdActivity first, and that page then starts BianminActivity.
        Activity ad = next(main);
        assertEquals(CommonAdActivity.class, ad.getClass());
        final Activity bianmin = next(ad);
        assertEquals(BianminActivity.class, bianmin.getClass());
        // Both group titles come from the server, so their presence means the groups have loaded.
        assertTrue(waitFor(() -> shows(bianmin, "生活缴费") && shows(bianmin, "生活服务")));
        return bianmin;
    }

    @Test
    public void convenienceGridItemListsTheServersGroupsAndOpensAnItem() throws Exception {
        Screens.signIn();
        final Activity bianmin = openBianmin();
        assertTrue(shows(bianmin, "手机充值"));
        assertTrue(shows(bianmin, "燃气费"));

        // an item opens its screen through the ad page
        // (the item's image takes the click)
        click(((ViewGroup) findText(bianmin.getWindow().getDecorView(), "手机充值").getParent()).getChildAt(0));
        Activity ad2 = next(bianmin);
        // Only the intent the ad page started is checked here. The recharge screen itself is never
        // built.
        assertEquals(MobileRechargeActivity.class.getName(),
                shadowOf(ad2).getNextStartedActivity().getComponent().getClassName());
    }
}
