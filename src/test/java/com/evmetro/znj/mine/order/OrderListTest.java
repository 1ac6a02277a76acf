/*
 * Checks the Mine tab's order entries for one seeded user. The waiting-delivery badge must draw a
 * readable number, and the all-orders list must hold only this user's orders. The waiting-delivery
 * list filters by status, and a search keyword lists just the matching orders. mineTab is also
 * imported by the other order tests to reach the Mine tab signed in as this user.
 */
package com.evmetro.znj.mine.order;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.order.list.search.UserOrderSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order list by status from the Mine tab, and its search entry. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** Opens the Mine tab signed in as the seeded user whose orders these tests follow. */
    public static MainActivity mineTab() {
        // Signing in comes before the activity is built, so the Mine tab opens with this user's
        // data.
        Screens.signIn("13600000006", "ord12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        idle();
        ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(4).performClick();
        idle();
        return main;
    }

    /** Whether the view draws a red badge with its number in white inside, at least 7 px tall (a digit that reads). */
    private static boolean drawsBadgeNumber(View view) {
        // The view is drawn into an off-screen bitmap of its own size, so it must already be laid
        // out with a non-zero width and height.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int numberRows = 0;
        for (int y = 0; y < drawn.getHeight(); y++) {
            int first = -1;
            int last = -1;
            for (int x = 0; x < drawn.getWidth(); x++) {
                // For each pixel row, first and last mark the leftmost and rightmost pixels that
                // are exactly Color.RED; blended edge pixels do not count.
                if (drawn.getPixel(x, y) == Color.RED) {
                    first = first < 0 ? x : first;
                    last = x;
                }
            }
            // Only pixels strictly between the two red ends are scanned. A row with no red keeps
            // first and last at -1, so x runs from 0 while below -1, and the loop does nothing.
            for (int x = first + 1; x < last; x++) {
                // Pure red has a green channel of 0, so green above 0x80 marks a light pixel of
                // the number; one such pixel counts the row, and break stops the scan of that row.
                if (Color.green(drawn.getPixel(x, y)) > 0x80) {
                    numberRows++;
                    break;
                }
            }
        }
        // A number 8 px tall gives 8 counted rows and passes, while one only 5 px tall gives 5 and
        // fails.
        return numberRows >= 7;
    }

    @Test
    public void mineOrderRowsListOrdersByStatusAndSearchFindsByKeyword() throws Exception {
        MainActivity main = mineTab();
        // the count over 待发货 reads: its badge holds the number
        assertTrue(waitFor(() -> drawsBadgeNumber(main.findViewById(R.id.user_info_waiting_delivery))));
        click(main.findViewById(R.id.user_info_query_all_order));
        final UserOrderListActivity all = next(main);
        assertTrue(waitFor(() -> shows(all, "南京盐水鸭礼盒") && shows(all, "雨花茶特级250克")));
        // another user's order is not listed
        assertFalse(shows(all, "李华"));

        click(main.findViewById(R.id.user_info_waiting_delivery));
        final UserOrderListActivity delivery = next(main);
        assertTrue(waitFor(() -> shows(delivery, "南京盐水鸭礼盒")));
        assertFalse(shows(delivery, "雨花茶特级250克"));

        // the search entry: a keyword lists the matching orders
        click(all.findViewById(R.id.toolbar_right));
        final UserOrderSearchActivity search = next(all);
        assertTrue(waitFor(() -> search.findViewById(R.id.order_search_input) != null));
        EditText input = (EditText) search.findViewById(R.id.order_search_input);
        input.setText("书签");
        // Fires the keyboard's search action directly, as the search key would, and the idle lets
        // the screen act on it before results are polled.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        final View results = search.findViewById(R.id.order_search_history_container);
        assertTrue(waitFor(() -> shows(results, "云锦书签套装")));
        assertFalse(shows(results, "南京盐水鸭礼盒"));
    }
}
