/*
 * Checks two paths the screen tests depend on. Tapping a Local Life category in the main screen's
 * grid opens CommonAdActivity, which starts the real target and logs exactly one click in the stub
 * server's common state. NavigationUtil's toMain leaves the single main screen running, while its
 * exit finishes it. The find helper locates a label, and the test climbs from it to the
 * RecyclerView row, because the row handles the click.
 */
package com.evmetro.znj.common;

import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.locallife.bianmin.BianminActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.util.NavigationUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** What every area rests on: the seeded links that CommonAdActivity follows, the click log, the main screen's exit. */
@RunWith(RobolectricTestRunner.class)
public class CommonAdTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * text, or null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void localLifeCategoryOpensItsScreenThroughCommonAd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        View root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> find(root, "便民缴费") != null));
        StubServer server = StubServer.start(StubServer.DEFAULT_PORT);
        // The click count is taken before tapping, so the later check requires exactly one new
        // entry whatever earlier tests logged.
        int clicks = server.state("common").getAsJsonArray("clicks").size();

        // the grid item is the row of its RecyclerView that holds the name
        View item = find(root, "便民缴费");
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        // The row, not its label, carries the click listener; a click on the TextView would not
        // start anything.
        item.performClick();
        Activity commonAd = next(main);
        assertEquals(CommonAdActivity.class, commonAd.getClass());
        // The target is started by CommonAdActivity itself, so it is taken from commonAd and not
        // from main.
        Activity target = next(commonAd);
        assertEquals(BianminActivity.class, target.getClass());
        // The click is logged asynchronously, so this waits for the array to grow by exactly one.
        assertTrue(waitFor(() -> server.state("common").getAsJsonArray("clicks").size() == clicks + 1));
    }

    @Test
    public void exitFinishesTheOneMainScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Robolectric records started activities without routing them, so the toMain intent is
        // handed back through newIntent; that first delivery must leave main running.
        NavigationUtil.toMain(main, null);
        Intent toMain = Shadows.shadowOf(main).getNextStartedActivity();
        controller.newIntent(toMain);
        assertTrue(!main.isFinishing());

        // The exit intent, delivered the same way, is what must finish main.
        NavigationUtil.exit(main);
        controller.newIntent(Shadows.shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }
}
