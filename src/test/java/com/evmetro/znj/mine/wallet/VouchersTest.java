/*
 * Checks the voucher count on the Mine tab and the vouchers screen behind it. It covers a
 * voucher's title and code, the order detail a voucher opens, and the used tab, which must load
 * without leaving a loading indicator. The recursive find locates exact texts in the vouchers
 * window, and their parent views are clicked.
 */
package com.evmetro.znj.mine.wallet;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailVoucherActivity;
import com.evmetro.znj.mine.vouchers.AllVouchersActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab's voucher count and the vouchers it opens read the orders' codes; a voucher opens its order; the used ones list under 已使用. */
@RunWith(RobolectricTestRunner.class)
public class VouchersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** The shown text view under root whose text is text, or null. */
    private static TextView find(View root, String text) {
        // A null or hidden view ends the branch, so text inside hidden pages or tabs is never
        // matched.
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The search runs depth-first in child order, and the first match wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void vouchersListedWithTheirCodesOpenTheirOrder() throws Exception {
        final MainActivity main = Mine.open();
        assertTrue(Screens.waitFor(() -> "2张".equals(((TextView) main.findViewById(R.id.user_info_card_num)).getText().toString())));

        Screens.click(main.findViewById(R.id.user_info_vouchers_container));
        final AllVouchersActivity vouchers = Screens.next(main);
        // The decor view is kept and searched again after the order screen has started, so the
        // used tab is found on the vouchers window.
        View root = vouchers.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> find(root, "南京博物院特展门票 (2张)") != null));
        assertTrue(Screens.shows(vouchers, "消费码 GC20 0100 1"));

        Screens.click((View) find(root, "南京博物院特展门票 (2张)").getParent());
        final OrderDetailVoucherActivity order = Screens.next(vouchers);
        assertTrue(Screens.waitFor(() -> Screens.shows(order, "消费码 GC2001002")));
        assertTrue(Screens.shows(order, "南京博物院"));

        // Clicking the used tab's parent switches the list to used vouchers, and one of those is
        // then waited for.
        Screens.click((View) find(root, "已使用").getParent());
        assertTrue(Screens.waitFor(() -> find(root, "夫子庙游船船票 (1张)") != null));
        assertTrue(Screens.noLoadingLeft());
    }
}
