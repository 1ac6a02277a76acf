/*
 * Drives the bank-card screens reached from settings against a stub server started once for the
 * class. The test signs in, sees the empty list, and adds two cards through the add screen and its
 * bank and card-type pickers. It then moves the default mark to the second card, deletes the
 * first, and checks that opening and closing the remaining card's swipe changes nothing. Pick
 * results are carried back by hand: returnResult hands a finished screen's result to the screen
 * that started it. tap first proves a touch at the view's centre would land on that very view.
 */
package com.evmetro.znj.account;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.idle;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.daimajia.swipe.SwipeLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.mine.settings.bank.ui.AddBankCardActivity;
import com.evmetro.znj.mine.settings.bank.ui.MyBankCardActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Bank cards from settings: add two (the first is the default), make the second the default, delete the first. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class; the other test classes start the server through
        // the same call.
        Screens.startServer();
    }

    /** Opens the screen from started next, lets the user act there, and hands its result back to from. */
    private static void returnResult(Activity from, Activity shown) {
        // Takes the intent the from screen last started for a result and pairs it with shown's
        // result code and data, so shown must already have set its result (its done button
        // clicked) when this runs.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(started.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        // Lets the result handling that receiveResult posts run on the main looper before the
        // caller asserts on it.
        idle();
    }

    /** Taps view as a user would: it shows, has a size and is the topmost view taking touches at its centre. */
    private static void tap(View view) {
        // A hidden or zero-size view could still be clicked in code, but not by a user, so such a
        // view fails here.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a view at (100, 200) sized 80 by 40 is probed at (140,
        // 220). The assertion fails if a sibling drawn above it, or a clickable child of its own,
        // would take that touch instead.
        assertSame(view, touched(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2));
        click(view);
    }

    /** The topmost clickable view under the point (window coordinates) within view, or null. */
    private static View touched(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Bounds are half-open, so x equal to the left edge plus the width is already outside. A
        // view that is not shown is skipped together with its whole subtree.
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first because later children draw over earlier ones.
            // A child that returns null (nothing clickable at the point) does not block the
            // search, and earlier siblings are then tried.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = touched(group.getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // No child claimed the point, so the group itself answers if clickable. Otherwise null
        // sends the caller's loop on to lower siblings.
        return view.isClickable() ? view : null;
    }

    /** The add screen: its rows for bank (from its list), card type, number, holder and place, then done. */
    private static void addCard(MyBankCardActivity cards, int bank, String number) throws Exception {
        click(cards.findViewById(R.id.toolbar_right_text));
        final AddBankCardActivity add = next(cards);
        // Waits for the add screen's loaded text before its row labels are checked.
        assertTrue(waitFor(() -> shows(add, "李华")));
        assertTrue(shows(add, "开户银行") && shows(add, "卡种") && shows(add, "卡号") && shows(add, "持卡人"));

        tap(add.findViewById(R.id.add_bank_choose_bank_box));
        Activity banks = next(add);
        final ViewGroup bankList = (ViewGroup) banks.findViewById(R.id.bank_list_container);
        // The bank picker must list exactly three banks, so the bank argument is a child index
        // from 0 to 2.
        assertTrue(waitFor(() -> bankList.getChildCount() == 3));
        click(bankList.getChildAt(bank));
        click(banks.findViewById(R.id.toolbar_right_text));
        // The add screen started the bank picker for a result, so the pick only reaches it through
        // this hand-off.
        returnResult(add, banks);

        tap(add.findViewById(R.id.add_bank_choose_bank_type_box));
        Activity types = next(add);
        click(((ViewGroup) types.findViewById(R.id.bank_type_container)).getChildAt(0));
        click(types.findViewById(R.id.toolbar_right_text));
        returnResult(add, types);
        // An extra looper pass, so the chosen type's label is drawn before the check below.
        idle();
        assertTrue(shows(add, "储蓄卡"));

        type(add, R.id.add_bank_input_number, number);
        type(add, R.id.add_bank_holder_name, "李华");
        type(add, R.id.add_bank_place, "南京市鼓楼支行");
        tap(add.findViewById(R.id.toolbar_right_text));
        // The add screen finishes itself only after the server accepts the card, and only then can
        // its result reach the list.
        assertTrue(waitFor(add::isFinishing));
        returnResult(cards, add);
    }

    private static void type(Activity activity, int id, String text) {
        // The tap proves the field can be reached by a touch; the text is then set directly, not
        // by key events.
        EditText input = (EditText) activity.findViewById(id);
        tap(input);
        input.setText(text);
    }

    private static View card(MyBankCardActivity cards, int position) {
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.my_bank_card_recycler);
        // The list is measured at exactly 480 wide and at most 2000 tall, then laid out, on every
        // call, so rows added or changed by server replies exist as children. position is a child
        // index, which matches the row's data position only while all rows fit unscrolled; past
        // the last child the result is null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position);
    }

    private static int count(MyBankCardActivity cards) {
        // Reads the adapter's item count, which follows the loaded data even for rows not laid
        // out.
        return ((RecyclerView) cards.findViewById(R.id.my_bank_card_recycler)).getAdapter().getItemCount();
    }

    @Test
    public void addingSettingTheDefaultAndDeletingCardsFollowTheServer() throws Exception {
        Screens.signIn("13900000002", "zjs54321");
        SettingsActivity settings = SettingsTest.openSettings(SettingsTest.openMine().get());
        click(settings.findViewById(R.id.settings_bank_card));
        final MyBankCardActivity cards = next(settings);
        // The signed-in account starts with no cards on the server, so the empty view must show
        // first.
        assertTrue(waitFor(() -> cards.findViewById(R.id.my_bank_card_no_data).getVisibility() == View.VISIBLE));

        addCard(cards, 0, "6222020200112233445");
        assertTrue(waitFor(() -> count(cards) == 1));
        addCard(cards, 2, "6225880211223344");
        assertTrue(waitFor(() -> count(cards) == 2));
        assertTrue(shows(card(cards, 0), "中国工商银行"));
        // The first card added carries the default mark, and the second does not.
        assertEquals(View.VISIBLE, card(cards, 0).findViewById(R.id.bank_card_default).getVisibility());
        assertTrue(shows(card(cards, 1), "招商银行"));
        assertEquals(View.GONE, card(cards, 1).findViewById(R.id.bank_card_default).getVisibility());
        // managed from settings: tapping a card keeps the list open
        click(card(cards, 0).findViewById(R.id.bank_container));
        assertFalse(cards.isFinishing());

        // swipe the second open and make it the default
        ((SwipeLayout) card(cards, 1).findViewById(R.id.bank_card_zhongxin)).open();
        click(card(cards, 1).findViewById(R.id.bank_card_set_default));
        // The mark must move to the second card after the server replies, and the first must lose
        // it.
        assertTrue(waitFor(() -> card(cards, 1).findViewById(R.id.bank_card_default).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, card(cards, 0).findViewById(R.id.bank_card_default).getVisibility());

        // delete the first
        ((SwipeLayout) card(cards, 0).findViewById(R.id.bank_card_zhongxin)).open();
        click(card(cards, 0).findViewById(R.id.bank_card_del));
        // The count dropping to one shows the delete reached the list; the remaining card is then
        // child 0.
        assertTrue(waitFor(() -> count(cards) == 1));
        assertTrue(shows(card(cards, 0), "招商银行"));

        // the card left swiped open and shut again: nothing more is sent
        SwipeLayout left = (SwipeLayout) card(cards, 0).findViewById(R.id.bank_card_zhongxin);
        left.open();
        left.close();
        // Ten rounds of looper idling with 100 ms sleeps give any request set off by the swipe
        // about a second of real time to come back.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(100);
        }
        // The missing-card toast would mean the swipe sent a request for a card that no longer
        // exists.
        assertFalse("银行卡不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(card(cards, 0), "招商银行"));
        assertTrue(Screens.noLoadingLeft());
    }
}
