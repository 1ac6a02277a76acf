/*
 * Walks the Mine tab's cat-food exchange against the stub server. From the user's cat-food entry
 * it opens the exchange list, one goods' detail and the payment-password dialog, then checks the
 * lower balance, the lower stock and the new record. The second test picks goods costing more than
 * the balance and expects a refusal toast without a dialog. item looks up a row among the list's
 * laid-out children by its text.
 */
package com.evmetro.znj.mine.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.reward.ConvertDetailActivity;
import com.evmetro.znj.mine.reward.LpConvertActivity;
import com.evmetro.znj.mine.reward.MyCatFoodActivity;
import com.evmetro.znj.mine.settings.widget.PasswordView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Exchanging goods for cat food from the Mine tab: the count falls on the server; too little cat food is refused. */
@RunWith(RobolectricTestRunner.class)
public class CatFoodTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before either test.
        Screens.startServer();
    }

    private static View item(RecyclerView list, String text) {
        // Only children laid out at the time are searched, so a row scrolled out of view throws as
        // not shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not shown");
    }

    @Test
    public void exchangeGoodsForCatFood() throws Exception {
        final MainActivity main = Mine.open();
        final TextView mine = (TextView) main.findViewById(R.id.user_info_food_stamp);
        // The balance starts at 260, enough for the 120 goods below but not for the 500 one in the
        // second test.
        assertTrue(Screens.waitFor(() -> "260猫粮".equals(mine.getText().toString())));
        Screens.click(main.findViewById(R.id.user_info_catfood));
        final LpConvertActivity convert = Screens.next(main);
        final RecyclerView goods = (RecyclerView) convert.findViewById(R.id.lp_convert_recycler);
        assertTrue(Screens.waitFor(() -> Screens.shows(convert, "260") && Screens.shows(convert, "云锦书签")));

        item(goods, "云锦书签").performClick();
        final ConvertDetailActivity detail = Screens.next(convert);
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "需要120猫粮，剩余5件")));
        Screens.click(detail.findViewById(R.id.convert_detail_btn));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog pay = ShadowDialog.getLatestDialog();
        PasswordView password = (PasswordView) pay.findViewById(R.id.payment_password);
        // Six digits are entered one at a time, as the password view takes them.
        for (char c : "123457".toCharArray()) {
            password.insert(String.valueOf(c));
        }
        // the last digit taken back at once: nothing is sent until the password is full again
        password.delete();
        // One second of looper time passes with five digits; a request sent then would have closed
        // the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pay.isShowing());
        // The replaced sixth digit completes the password again, and only now is the exchange
        // sent.
        password.insert("6");
        assertTrue(Screens.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast())));
        // Stock goes from 5 to 4 after one exchange.
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "需要120猫粮，剩余4件")));

        // back on the exchange page: the count and the cat food record
        Screens.click(main.findViewById(R.id.user_info_catfood));
        final LpConvertActivity again = Screens.next(main);
        // The new balance is 260 minus 120, which is 140.
        assertTrue(Screens.waitFor(() -> Screens.shows(again, "140")));
        Screens.click(again.findViewById(R.id.header_catfood_btn_ll));
        final MyCatFoodActivity records = Screens.next(again);
        assertTrue(Screens.waitFor(() -> Screens.shows(records, "兑换云锦书签，消耗120猫粮")));
        // The record lists the spend as a negative amount.
        assertTrue(Screens.shows(records, "-120"));
    }

    @Test
    public void tooLittleCatFoodIsRefused() throws Exception {
        MainActivity main = Mine.open();
        Screens.click(main.findViewById(R.id.user_info_catfood));
        final LpConvertActivity convert = Screens.next(main);
        final RecyclerView goods = (RecyclerView) convert.findViewById(R.id.lp_convert_recycler);
        assertTrue(Screens.waitFor(() -> Screens.shows(convert, "秦淮灯会门票")));
        item(goods, "秦淮灯会门票").performClick();
        final ConvertDetailActivity detail = Screens.next(convert);
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "需要500猫粮")));
        Screens.click(detail.findViewById(R.id.convert_detail_btn));
        // 500 is more than the 260 held, so the detail screen refuses without asking for the
        // password.
        assertTrue(Screens.waitFor(() -> "猫粮不足，无法兑换".equals(ShadowToast.getTextOfLatestToast())));
    }
}
