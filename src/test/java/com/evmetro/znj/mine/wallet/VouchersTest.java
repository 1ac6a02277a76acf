package com.evmetro.znj.mine.wallet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.vouchers.AllVouchersActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab's voucher count and the unused vouchers it opens read one store. */
@RunWith(RobolectricTestRunner.class)
public class VouchersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void unusedVouchersCountedAndListedByOrder() throws Exception {
        final MainActivity main = Mine.open();
        assertTrue(Screens.waitFor(() -> "2张".equals(((TextView) main.findViewById(R.id.user_info_card_num)).getText().toString())));

        Screens.click(main.findViewById(R.id.user_info_vouchers_container));
        final AllVouchersActivity vouchers = Screens.next(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(vouchers, "南京博物院特展门票 (2张)")));
        assertFalse(Screens.shows(vouchers, "夫子庙游船船票"));
        assertFalse(Screens.shows(vouchers, "玄武湖游船船票"));
    }
}
